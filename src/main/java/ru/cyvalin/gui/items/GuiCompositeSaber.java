package ru.cyvalin.gui.items;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.CustomButton;
import ic2.core.init.Localization;

import net.minecraft.init.Enchantments;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.items.ContainerCompositeSaber;

/**
 * Builds the client screen for a ContainerCompositeSaber with four rows, each tied to one
 * enchantment that is checked on container.base. Each row has a 12-pixel toggle button on the left
 * and 11-pixel plus and minus buttons that are enabled only while the item has that enchantment.
 * Every button sends a container event through IC2.network.get(false), and its string, "1" to
 * "12", is the only thing that tells the buttons apart. drawBackgroundAndTitle paints button
 * images at the same coordinates the buttons use, and drawForegroundLayer prints each
 * enchantment's translated name with its level or "n/a".
 */
@SideOnly(Side.CLIENT)
public class GuiCompositeSaber extends GuiIC2<ContainerCompositeSaber> {
	
	/**
	 * These column positions are shared by the plus, minus and toggle buttons. The background
	 * drawing reads the same fields, so changing one moves both the clickable area and its image.
	 */
	private int allPlusCoordX = 97;
	private int allMinusCoordX = 110;
	private int allToggleButtonsCoordX = 11;
	
	public GuiCompositeSaber(ContainerCompositeSaber container) {
		super(container,223);
		this.addElement((new CustomButton(this,
				this.allPlusCoordX,
				16,
				11,
				11,
				(mb) -> {
					// Plus buttons send the odd strings "1", "3", "5" and "7", and minus buttons
					// send the even string that follows, row by row from y 16 down to y 67.
					IC2.network.get(false).sendContainerEvent(this.container, "1");
				})).withEnableHandler( () -> {
					// The enable handler checks the same enchantment that drawBackgroundAndTitle
					// checks before drawing this pair, so the buttons and their images appear
					// together.
					return container.base.hasEnchantment(Enchantments.field_185304_p);
				}));
		this.addElement((new CustomButton(this,
				this.allMinusCoordX,
				16,
				11,
				11,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "2");
				})).withEnableHandler( () -> {
					return container.base.hasEnchantment(Enchantments.field_185304_p);
				}));
		
		this.addElement((new CustomButton(this,
				this.allPlusCoordX,
				33,
				11,
				11,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "3");
				})).withEnableHandler( () -> {
					return container.base.hasEnchantment(Enchantments.field_185302_k);
				}));
		
		this.addElement((new CustomButton(this,
				this.allMinusCoordX,
				33,
				11,
				11,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "4");
				})).withEnableHandler( () -> {
					return container.base.hasEnchantment(Enchantments.field_185302_k);
				}));
		
		this.addElement((new CustomButton(this,
				this.allPlusCoordX,
				50,
				11,
				11,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "5");
				})).withEnableHandler( () -> {
					return container.base.hasEnchantment(Enchantments.field_180313_o);
				}));
		
		this.addElement((new CustomButton(this,
				this.allMinusCoordX,
				50,
				11,
				11,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "6");
				})).withEnableHandler( () -> {
					return container.base.hasEnchantment(Enchantments.field_180313_o);
				}));
		
		this.addElement((new CustomButton(this,
				this.allPlusCoordX,
				67,
				11,
				11,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "7");
				})).withEnableHandler( () -> {
					return container.base.hasEnchantment(Enchantments.field_77334_n);
				}));
		
		this.addElement((new CustomButton(this,
				this.allMinusCoordX,
				67,
				11,
				11,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "8");
				})).withEnableHandler( () -> {
					return container.base.hasEnchantment(Enchantments.field_77334_n);
				}));
		
		// Toggle buttons get no enable handler, unlike the plus and minus buttons, and send "9" to
		// "12" from top to bottom. Their rows (15, 32, 49, 66) sit one pixel higher than the
		// 11-pixel button rows.
		this.addElement((new CustomButton(this,
				this.allToggleButtonsCoordX,
				15,
				12,
				12,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "9");
				})));
		this.addElement((new CustomButton(this,
				this.allToggleButtonsCoordX,
				32,
				12,
				12,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "10");
				})));
		this.addElement((new CustomButton(this,
				this.allToggleButtonsCoordX,
				49,
				12,
				12,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "11");
				})));
		this.addElement((new CustomButton(this,
				this.allToggleButtonsCoordX,
				66,
				12,
				12,
				(mb) -> {
					IC2.network.get(false).sendContainerEvent(this.container, "12");
				})));
	}
	
	
	/**
	 * Отрисовка задника
	 * */
	protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
		// The texture is bound before any drawing, and the whole panel is drawn first so that the
		// button images which follow land on top of it.
		this.bindTexture();
		this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
		//Рисование кнопок [+] и [-]
		if (this.container.base.hasEnchantment(Enchantments.field_185304_p)) {
			// The plus image comes from u 179 and the minus image from u 192, both at v 50 and 11
			// by 11, the same size as the buttons.
			this.func_73729_b(this.field_147003_i + this.allPlusCoordX, this.field_147009_r + 16, 179, 50, 11, 11);
		    this.func_73729_b(this.field_147003_i + this.allMinusCoordX, this.field_147009_r + 16, 192, 50, 11, 11);
		}
		//***************************Buttons Plus/Minus Second Line**************************
		if (this.container.base.hasEnchantment(Enchantments.field_185302_k)) {
			this.func_73729_b(this.field_147003_i + this.allPlusCoordX, this.field_147009_r + 33, 179, 50, 11, 11);
		    this.func_73729_b(this.field_147003_i + this.allMinusCoordX, this.field_147009_r + 33, 192, 50, 11, 11);
		}
		//***************************Buttons Plus/Minus Third Line**************************
		if (this.container.base.hasEnchantment(Enchantments.field_180313_o)) {
			this.func_73729_b(this.field_147003_i + this.allPlusCoordX, this.field_147009_r + 50, 179, 50, 11, 11);
		    this.func_73729_b(this.field_147003_i + this.allMinusCoordX, this.field_147009_r + 50, 192, 50, 11, 11);
		}
		//***************************Buttons Plus/Minus Four Line**************************
		if (this.container.base.hasEnchantment(Enchantments.field_77334_n)) {
			this.func_73729_b(this.field_147003_i + this.allPlusCoordX, this.field_147009_r + 67, 179, 50, 11, 11);
		    this.func_73729_b(this.field_147003_i + this.allMinusCoordX, this.field_147009_r + 67, 192, 50, 11, 11);
		}
		

		//***************************On / Off buttons
		this.func_73729_b(this.field_147003_i + this.allToggleButtonsCoordX, this.field_147009_r + 15, 179, (this.container.base.hasEnchantment(Enchantments.field_185304_p) ? 3 : 16), 12, 12);
		this.func_73729_b(this.field_147003_i + this.allToggleButtonsCoordX, this.field_147009_r + 32, 179, (this.container.base.hasEnchantment(Enchantments.field_185302_k) ? 3 : 16), 12, 12);
		this.func_73729_b(this.field_147003_i + this.allToggleButtonsCoordX, this.field_147009_r + 49, 179, (this.container.base.hasEnchantment(Enchantments.field_180313_o) ? 3 : 16), 12, 12);
		this.func_73729_b(this.field_147003_i + this.allToggleButtonsCoordX, this.field_147009_r + 66, 179, (this.container.base.hasEnchantment(Enchantments.field_77334_n) ? 3 : 16), 12, 12);
	}
	
	/**
	 * Отрисовка содержимого
	 * */
	@Override
	protected void drawForegroundLayer(int x, int y) {
		// Text rows use x 28 and the same y as the plus button of their line, so each label lines
		// up with its buttons.
		super.drawForegroundLayer(x, y);
		//Отрисовка текста
		this.field_146289_q.func_78276_b(
				Localization.translate(Enchantments.field_185304_p.func_77320_a()) + ": "
				+ (this.container.base.hasEnchantment(Enchantments.field_185304_p) ? 
						this.container.base.getEnchantmentLevel(Enchantments.field_185304_p) : "n/a") , 
				28, 16, 4210752);

		// Each label reads the level only after hasEnchantment succeeds, so getEnchantmentLevel is
		// never called for a missing enchantment and "n/a" is printed instead.
		this.field_146289_q.func_78276_b(
				Localization.translate(Enchantments.field_185302_k.func_77320_a()) + ": "
				+ (this.container.base.hasEnchantment(Enchantments.field_185302_k) ? 
						this.container.base.getEnchantmentLevel(Enchantments.field_185302_k) : "n/a") , 
				28, 33, 4210752);

		this.field_146289_q.func_78276_b(
				Localization.translate(Enchantments.field_180313_o.func_77320_a()) + ": "
				+ (this.container.base.hasEnchantment(Enchantments.field_180313_o) ? 
						this.container.base.getEnchantmentLevel(Enchantments.field_180313_o) : "n/a") , 
				28, 50, 4210752);

		// This fourth label, at y 67, matches the last plus and minus pair and the fourth toggle.
		this.field_146289_q.func_78276_b(
				Localization.translate(Enchantments.field_77334_n.func_77320_a()) + ": "
				+ (this.container.base.hasEnchantment(Enchantments.field_77334_n) ? 
						this.container.base.getEnchantmentLevel(Enchantments.field_77334_n) : "n/a") , 
				28, 67, 4210752);
	}
	
	/**
	 * Текстура интерфейса
	 * */
	protected ResourceLocation getTexture() {
        // The texture path is in the "cyvalin" domain, and a new location is built on each
        // call.
        return new ResourceLocation("cyvalin", "textures/gui/gui_composite_saber.png");
    }
	

}
