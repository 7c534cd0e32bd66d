/*
 * Client-side screen for the solar charger. Its buttons send numbered tile events, and it adds an
 * energy bar, a mode button and a generation indicator, all redrawn from the tile's current state
 * every frame. The asymmetric-charging flag picks which controls work and which labels show: the
 * four offset buttons and offset lines in one mode, the two +1/-1 buttons and the radius line in
 * the other. Background sprites are chosen from the same flag, so the drawn faces match the
 * enabled elements.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.Area;
import ic2.core.gui.CustomButton;
import ic2.core.gui.EnergyGauge;
import ic2.core.gui.GuiElement;
import ic2.core.init.Localization;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerSolarWirelessMachinesCharger;
import ru.cyvalin.gui.elements.CustomWIButtonBT;
import ru.cyvalin.tileentities.wireless.machinecharger.TileEntitySolarMachinesCharger;

@SideOnly(Side.CLIENT)
public class GUISolarWirelessMachinesCharger extends GuiIC2<ContainerSolarWirelessMachinesCharger> {

	/**
	 * Container's base cast once to the solar tile so getGenState, getDayPower and getNightPower
	 * can be called. Construction fails with ClassCastException if the base is another kind of
	 * tile.
	 */
	private final TileEntitySolarMachinesCharger thisBase;
	
	public GUISolarWirelessMachinesCharger(ContainerSolarWirelessMachinesCharger container) {
		super(container, 196);
		this.thisBase = (TileEntitySolarMachinesCharger)container.base;
		addElement(EnergyGauge.asBar(this, 87, 39, thisBase));	
		// Each offset button is enabled only while asymmetric charging is on. Its tooltip is built
		// by a lambda rather than fixed at construction.
		addElement(new CustomButton(this,  14, 26,31, 21, createEventSender(6))
	        .withTooltip(() -> Localization.translate("gui.wchm.offset.xz") + " +1")
	        .withEnableHandler(container.base::getIsAsymmetricCharging));
		addElement(new CustomButton(this,  14, 50,31, 21, createEventSender(7))
    	    .withTooltip(() -> Localization.translate("gui.wchm.offset.xz") + " -1")
    	    .withEnableHandler(container.base::getIsAsymmetricCharging));
		addElement(new CustomButton(this,  118, 40,21, 31, createEventSender(8))
	    	    .withTooltip(() -> Localization.translate("gui.wchm.offset.y") + " +1")
	    	    .withEnableHandler(container.base::getIsAsymmetricCharging));
		addElement(new CustomButton(this,  142, 40,21, 31, createEventSender(9))
    	        .withTooltip(() -> Localization.translate("gui.wchm.offset.y") + " -1")
    	        .withEnableHandler(container.base::getIsAsymmetricCharging));
		// These two use the opposite condition, so exactly one set of adjustment buttons is active
		// at a time.
		addElement(new CustomButton(this, 74, 75, 11, 11, createEventSender(1)).withTooltip("+1")
	          .withEnableHandler(() -> !container.base.getIsAsymmetricCharging()));
		addElement(new CustomButton(this, 89, 75, 11, 11, createEventSender(2)).withTooltip("-1")
	          .withEnableHandler(() -> !container.base.getIsAsymmetricCharging()));
		addElement(new CustomButton(this, 88, 59, 22, 11, createEventSender(10)).withTooltip(Localization.translate("gui.wchm.tooltip.switch.chargingmode")));
	    // left click sends event 3, right click sends event 4
	    addElement(new CustomWIButtonBT(this, 57, 17, 60,15, (value) -> {
	      // The handler receives which mouse button was used and ignores any other value. The
	      // label supplier chained after it shows the automatic text for mode 8 and otherwise the
	      // charge rate cast to int, so 12.9 reads as 12 EU/t.
	      switch (value) {
	        case left: {
	            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 3);
	            break;
	        }
	        case right: {
	            IC2.network.get(false).initiateClientTileEntityEvent(container.base, 4);
	            break;
	        }
	        default:
	            break;
	      }
	    }).withText(() ->
	    container.base.getMode() == 8 ? Localization.translate("gui.wchm.mode.automatic") : 
	    			((int)container.base.getChargeRate()) + " EU/t").withTooltip("gui.wchm.to.change.mode"));

	    addElement(new CustomButton(this, 59, 35, 18, 18, createEventSender(5))
	    .withTooltip(Localization.translate("gui.dispatcher.tooltip.switch")));

		Area engine = new Area(this, 121, 18, 14, 14);
		addElement(engine.withTooltip(() -> {
		    // Built from the generation state at hover time. %.0f rounds the power to a whole
		    // number, so 12.6 becomes 13, and any state other than DAY or NIGHT reports 0 EU/t.
		    switch (thisBase.getGenState())
		    {
		        case DAY:
		            return Localization.translate("gui.WP.generating") + ": " + String.format("%.0f", thisBase.getDayPower()) + " EU/t";
		        case NIGHT:
		            return Localization.translate("gui.WP.generating") + ": " + String.format("%.0f", thisBase.getNightPower()) + " EU/t";
		        default:
		            return Localization.translate("gui.WP.generating") + ": 0 EU/t";
		    }}));
	}
	
	/**
	 * Overrides the container background pass directly rather than drawBackgroundAndTitle, so it
	 * draws the panel, the state overlays and the element backgrounds itself.
	 */
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		// Shifts mouse coordinates to be relative to the panel's top-left corner, the form handed
		// to each element's drawBackground below. The drawing calls still add field_147003_i and
		// field_147009_r themselves.
		mouseX -= field_147003_i;
	    mouseY -= field_147009_r;
	    // Resets the colour tint to opaque white so the texture is drawn in its own colours.
	    GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		bindTexture();
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
		func_73729_b(field_147003_i + 88, field_147009_r + 59, 180,102, 22, 11);
		func_73729_b(field_147003_i + 57, field_147009_r + 17, 180,119, 60,15);
		func_73729_b(field_147003_i + 59, field_147009_r + 55, 180,137, 18, 18);
		if(container.dischargeSlot.func_75211_c().func_190926_b() && container.dischargeSlot.func_111238_b()) {
    			func_73729_b(field_147003_i + 64, field_147009_r + 57, 203, 139, 8, 14);
    		}
		func_73729_b(field_147003_i + 59, field_147009_r + 35, this.container.base.getIsOn() ? 177:197, 3, 18,18);
		// Draws either the offset-button faces or the +1/-1 faces, matching whichever button set
		// is enabled.
		if(container.base.getIsAsymmetricCharging()) {
			func_73729_b(field_147003_i + 14, field_147009_r + 26, 180,54, 31, 21);
			func_73729_b(field_147003_i + 14, field_147009_r + 50, 180,76, 31, 21);
			func_73729_b(field_147003_i + 118, field_147009_r + 40, 214,54, 21, 31);
			func_73729_b(field_147003_i + 142, field_147009_r + 40, 214,86, 21, 31);
		} else {
			func_73729_b(field_147003_i + 74, field_147009_r + 75, 191,41, 11, 11);
			func_73729_b(field_147003_i + 89, field_147009_r + 75, 177,41, 11, 11);
		}

		// The indicator sprite follows the tile's generation state; any unlisted state draws
		// nothing there.
		switch (this.thisBase.getGenState())
		{
		    case DAY:
		        func_73729_b(field_147003_i + 121, field_147009_r + 18, 177,25, 14,14);
		        break;
		    case NIGHT:
		    	func_73729_b(field_147003_i + 121, field_147009_r + 18, 191,25, 14,14);
		        break;
		    case NONE:
		    	func_73729_b(field_147003_i + 121, field_147009_r + 17, 205,25, 14,14);
		        break;
		    default:
		        break;
		}

	    for (GuiElement<?> element : elements) {
	      // Disabled elements get no background, so inactive buttons leave only the panel art
	      // underneath.
	      if (!element.isEnabled()) continue;
	      element.drawBackground(mouseX, mouseY);
	    }
	}
	
	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		super.drawForegroundLayer(mouseX, mouseY);
				
		String name = Localization.translate(container.base.func_70005_c_());
		this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
		
		String radiusstring = Localization.translate("gui.WChM.radius") + ": " + this.container.base.getRadius() + " " + Localization.translate("gui.blocks");
		
		String offsetstringXZ = Localization.translate("gui.wchm.offset.xz") + ": " + this.container.base.getOffsetXZ() + " " + Localization.translate("gui.blocks");
		String offsetstringY = Localization.translate("gui.wchm.offset.y") + ": " + this.container.base.getOffsetY() + " " + Localization.translate("gui.blocks");
		// Offsets take rows 79 and 89 in asymmetric mode; otherwise the radius uses row 89 alone,
		// so the two layouts never overlap.
		if(container.base.getIsAsymmetricCharging()) {
			this.field_146289_q.func_78276_b(offsetstringXZ, (this.field_146999_f - this.field_146289_q.func_78256_a(offsetstringXZ)) / 2, 79, 4210752);
			this.field_146289_q.func_78276_b(offsetstringY, (this.field_146999_f - this.field_146289_q.func_78256_a(offsetstringY)) / 2, 89, 4210752);
		} else {
			this.field_146289_q.func_78276_b(radiusstring, (this.field_146999_f - this.field_146289_q.func_78256_a(radiusstring)) / 2, 89, 4210752);
		}
		String tilesQuantity = Localization.translate("gui.dispatcher.tiles.quantity.radius") + ": " + container.base.getEnergyTilesQuantity();
		// The tile-count line at row 99 is shown only while the tile is switched on.
		if(container.base.getIsOn())
		   this.field_146289_q.func_78276_b(tilesQuantity, (this.field_146999_f - this.field_146289_q.func_78256_a(tilesQuantity)) / 2, 99, 4210752);
		
	}

	@Override
	protected ResourceLocation getTexture() {
		return new ResourceLocation("cyvalin", "textures/gui/gui_wmachinescharger.png");
	}
}
