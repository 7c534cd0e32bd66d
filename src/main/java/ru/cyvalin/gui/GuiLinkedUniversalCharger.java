/*
 * Builds the client-side screen for a linked universal charger whose layout follows the tile's
 * charging mode (0, 1 or 2) and its GP flag. Each button sends a numbered tile event, except the
 * rate button, which sends one of two events depending on the mouse side. Enable and move handlers
 * re-read the tile on every frame, so elements hide or shift as the mode changes.
 * drawBackgroundAndTitle repeats the same mode and GP checks to place matching sprites, and
 * drawForegroundLayer adds the title, the radius line and the tile count. The three methods keep
 * these conditions separately and must agree.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.Area;
import ic2.core.gui.CustomButton;
import ic2.core.gui.CustomGauge;
import ic2.core.gui.Gauge;
import ic2.core.gui.GuiElement;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerLinkedUniversalCharger;
import ru.cyvalin.gui.elements.CustomWIButtonBT;
import ru.cyvalin.gui.elements.MoveableWIButton;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiLinkedUniversalCharger
	extends GuiIC2<ContainerLinkedUniversalCharger>
{
	public GuiLinkedUniversalCharger(ContainerLinkedUniversalCharger container) {
		super(container, 196);
		// Adding 4 cancels the background's -4 x origin, so it is the 32-wide background, not the
		// bar, that ends up centred. The fill ratio is stored energy over linked capacity.
		this.addElement(new CustomGauge(this, (this.field_146999_f - 32) / 2 + 4, 39, () -> { return container.base.getGuiEnergy() / container.base.getMaxLinkedCapacity(); }, new Gauge.GaugePropertyBuilder(132, 43, 24, 9, Gauge.GaugePropertyBuilder.GaugeOrientation.Right).withTexture(GuiElement.commonTexture).withBackground(-4, -4, 32, 17, 128, 7).build()).withTooltip(() -> {
			return GUIUtility.formatNumber(container.base.getGuiEnergy()) + " / " + GUIUtility.formatNumber(container.base.getMaxLinkedCapacity()) + " EU";
		}));
		// +1/-1 send events 1 and 2. They are disabled only in player mode with GP set. The sprites in
		// drawBackgroundAndTitle and the radius text use the same condition, so change all three
		// together.
		this.addElement(new CustomButton(this, 75, 78, 11, 11, this.createEventSender(1)).withTooltip("+1").withEnableHandler(() -> {
			// Only mode 2 with GP set fails both checks and disables the button. Any other mode,
			// or mode 2 without GP, enables it.
			return (container.base).getChargingMode() != 2 || container.base.getIsModeGP() != true;
		}));
		this.addElement(new CustomButton(this, 89, 78, 11, 11, this.createEventSender(2)).withTooltip("-1").withEnableHandler(() -> {
			return (container.base).getChargingMode() != 2 || container.base.getIsModeGP() != true;
		}));
		// The rate button sits at 19,58 and moves to the horizontal centre in mode 1. A left click
		// sends event 3, a right click sends event 4, and any other value sends nothing. The label
		// reads automatic when getMode is 8, otherwise the charge rate truncated to an int plus
		// EU/t. The button is enabled only in modes 0 and 1. This matches the background, which
		// draws the 60x15 frame at 19,58 in mode 0, centred in mode 1, and not at all in mode 2.
		this.addElement(((new MoveableWIButton(this, 19, 58, (this.field_146999_f - 60) / 2, 58, 60, 15, (btn) -> {
			switch(btn){
			case left: (IC2.network.get(false)).initiateClientTileEntityEvent(container.base, 3);break;
			case right: (IC2.network.get(false)).initiateClientTileEntityEvent(container.base, 4);break;
			default: break;
			}
		})).withMoveHandler(() -> (container.base).getChargingMode() == 1).setTextColor(4210752).withText(() -> ((container.base).getMode() == 8 ? Localization.translate("gui.wchm.mode.automatic") : (int)container.base.getChargeRate() + " EU/t")).withTooltip("gui.info.charge.machines.rate")).withEnableHandler(() -> { return (container.base).getChargingMode() == 0 || (container.base).getChargingMode() == 1 ;}));
		this.addElement(new CustomWIButtonBT(this, (this.field_146999_f - 88) / 2, 17, 88, 15, 3, 199, this.getTexture(), this.createEventSender(8)).withText(() -> {
			// A mode outside 0 to 2 falls back to the charge-all label, the same as mode 0.
			switch (container.base.getChargingMode()) {
			case 0: {
				return Localization.translate("gui.uwchm.charge.all");
			}
			case 1: {
				return Localization.translate("gui.uwchm.charge.machines");
			}
			case 2: {
				return Localization.translate("gui.uwchm.charge.players");
			}
			default: {
				return Localization.translate("gui.uwchm.charge.all");
			}
			}
		}));
		// Sends event 5. drawBackgroundAndTitle paints the on/off sprite at the same 44,35 spot.
		this.addElement(new CustomButton(this, 44, 35, 18, 18, this.createEventSender(5)).withTooltip(Localization.translate("gui.dispatcher.tooltip.switch")));
		// Sends event 6 and moves from 103,56 to 68,57 in mode 2. This matches the background at
		// its two spots in drawBackgroundAndTitle. It is hidden in mode 1 and whenever GP is set.
		this.addElement(((new MoveableWIButton(this, 103, 56, 68, 57, 18, 18, this.createEventSender(6))).withMoveHandler(() -> (container.base).getChargingMode() == 2).setTextColor(4210752).withTooltip(() -> {
			if (this.container.base.getIsChargerPrivate()) {
				return Localization.translate("gui.WChP.private");
			}
			return Localization.translate("gui.WChP.public");
		})).withEnableHandler(() -> { return ((container.base).getChargingMode() == 0 || (container.base).getChargingMode() == 2)  && container.base.getIsModeGP() != true;}));
		// Sends event 7 and moves from 124,56 to 89,57 in mode 2, the same two spots where the
		// background draws its sprite. It is enabled in modes 0 and 2 whatever GP holds. The
		// tooltip returns one of two key strings chosen by getIsModeGP.
		this.addElement(((new MoveableWIButton(this, 124, 56, 89, 57, 18, 18, this.createEventSender(7))).withMoveHandler(() -> (container.base).getChargingMode() == 2).setTextColor(4210752).withTooltip(() -> {
			if (container.base.getIsModeGP()) {
				return "gui.WChP.modeGP";
			}
			return "gui.WChP.modeRadius";
		})).withEnableHandler(() -> {return (container.base).getChargingMode() == 0 || (container.base).getChargingMode() == 2; }));
		// drawBackgroundAndTitle always draws this owner frame at 114,35.
		this.addElement((new Area(this, 114, 35, 18, 18)).withTooltip(() ->
		{
			final GameProfile player = container.base.getOwner();
			return (player != null) ? (Localization.translate("gui.WSB.owner") + ": " + player.getName())
					: Localization.translate("gui.wi.err.noowner");
		}));
		// Its 54-pixel height spans three 18-pixel rows, the rows that drawBackgroundAndTitle
		// paints as slot frames from y 48.
		this.addElement((new Area(this, 151, 48, 18, 54)).withTooltip(() ->
		Localization.translate("gui.WChP.slot.trusted.player")));
		// Sends event 9 and sits at 82,56, or at 114,57 in mode 2. drawBackgroundAndTitle picks the same two
		// positions for its sprite. It is disabled in mode 1.
		this.addElement((new MoveableWIButton(this, 82, 56, 114, 57, 18, 18, this.createEventSender(9)))
				.withMoveHandler(() -> (container.base).getChargingMode() == 2).withTooltip(
						() -> (container.base.isOnlyArmor())?
						"gui.WChP.charge.armor.only":"gui.WChP.charge.full.inv"
		).withEnableHandler(() -> {return (container.base).getChargingMode() != 1;}));
	}

	@Override
	protected void drawBackgroundAndTitle(final float partialTicks, final int mouseX, final int mouseY) {
		this.bindTexture();
		this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
		// One frame is drawn per modulePlayerSlot entry, stacked down from y 48. With three
		// entries they land at 48, 66 and 84.
		for (int row = 0; row < this.container.base.modulePlayerSlot.size(); row++) {
			this.func_73729_b(this.field_147003_i + 151, this.field_147009_r + 48 + row * 18, 177, 94, 18, 18);
		}
		this.func_73729_b(this.field_147003_i + 44, this.field_147009_r + 35, this.container.base.getIsOn()?177:197, 3, 18, 18);
		// Mirrors the event 9 button: no sprite in mode 1, otherwise one at 114,57 in mode 2 or at
		// 82,56 in other modes. isOnlyArmor picks the sprite column.
		if(this.container.base.getChargingMode() != 1){
			int relX = (this.container.base.getChargingMode() == 2)?114:82,
					relY = (this.container.base.getChargingMode() == 2)?57:56;
			if(this.container.base.isOnlyArmor()){
				this.func_73729_b(field_147003_i + relX, field_147009_r + relY,197,74,18,18);
			} else {
				this.func_73729_b(field_147003_i + relX, field_147009_r + relY,217,74,18,18);
			}
		}
		// Same condition as the +1/-1 enable handlers, so these sprites disappear exactly when
		// those buttons are disabled.
		if(this.container.base.getChargingMode() != 2 || this.container.base.getIsModeGP() != true){
			this.func_73729_b(this.field_147003_i + 75, this.field_147009_r + 78, 191, 41, 11, 11);
			this.func_73729_b(this.field_147003_i + 89, this.field_147009_r + 78, 177, 41, 11, 11);
		}
		this.func_73729_b(this.field_147003_i + 114, this.field_147009_r + 35,177,74,18,18);
		// Mode 0 draws the event 6 and 7 sprites at their start spots and the rate frame at 19,58.
		// Mode 1 draws only the centred rate frame. Mode 2 draws the moved event 6 and 7 sprites.
		// The event 6 sprite is skipped while GP is set, and any other mode value draws none of
		// these.
		switch(this.container.base.getChargingMode()){
		case 0:{
			if(this.container.base.getIsModeGP() != true) this.func_73729_b(this.field_147003_i + 103, this.field_147009_r + 56,197,54,18,18);
			this.func_73729_b(this.field_147003_i + 124, this.field_147009_r + 56,177,54,18,18);
			this.func_73729_b(this.field_147003_i + 19, this.field_147009_r + 58, 180, 119, 60, 15);
			break;
		}
		case 1:{
			this.func_73729_b(this.field_147003_i + (this.field_146999_f - 60) / 2, this.field_147009_r + 58, 180, 119, 60, 15);
			break;
		}
		case 2:{
			if(this.container.base.getIsModeGP() != true) this.func_73729_b(this.field_147003_i + 68, this.field_147009_r + 57,197,54,18,18);
			this.func_73729_b(this.field_147003_i + 89, this.field_147009_r + 57,177,54,18,18);
			break;
		}
		}
	}

	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		super.drawForegroundLayer(mouseX, mouseY);
		String name = Localization.translate(this.container.base.func_70005_c_());
		this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
		// Shown under the same condition as the +1/-1 buttons and their sprites, centred at y 92.
		if(this.container.base.getChargingMode() != 2 || this.container.base.getIsModeGP() != true){
			String radiusstring = Localization.translate("gui.WChM.radius") + ": " + this.container.base.getRadius() + " " + Localization.translate("gui.blocks");
			this.field_146289_q.func_78276_b(radiusstring, (this.field_146999_f - this.field_146289_q.func_78256_a(radiusstring)) / 2, 92, 4210752);
		}
		// The tile count is written only outside mode 2 and only while getIsOn is true.
		if (this.container.base.getChargingMode() != 2){
			String tilesQuantity = Localization.translate("gui.dispatcher.tiles.quantity.radius") + ": " + this.container.base.getEnergyTilesQuantity();
			if (this.container.base.getIsOn()) {
				this.field_146289_q.func_78276_b(tilesQuantity, (this.field_146999_f - this.field_146289_q.func_78256_a(tilesQuantity)) / 2, 103, 4210752);
			}
		}
	}

	@Override
	protected ResourceLocation getTexture() {
		return new ResourceLocation("cyvalin", "textures/gui/gui_universal_charger.png");
	}
}
