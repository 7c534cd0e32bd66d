/*
 * Client-side screen for the basic charger block. It draws the panel from the shared charger
 * texture, an energy bar and an on/off button. Each frame it prints the block's name, charge rate
 * and radius, and the energy-tile count only while the tile is on.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.EnergyGauge;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerBasicWirelessMachinesCharger;

@SideOnly(Side.CLIENT)
public class GUIBasicWirelessMachinesCharger extends GuiIC2<ContainerBasicWirelessMachinesCharger> {

	public GUIBasicWirelessMachinesCharger(ContainerBasicWirelessMachinesCharger container) {
		super(container, 196);
		addElement(EnergyGauge.asBar(this, 87, 40, (container.base)));
		// Clicking sends tile event 5 through GuiIC2's event sender. The button's face is the
		// sprite drawn at the same spot in drawBackgroundAndTitle.
		addElement(new CustomButton(this, 59, 36, 18, 18, createEventSender(5))
   			      .withTooltip(Localization.translate("gui.dispatcher.tooltip.switch")));
	}

	@Override
	protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
		bindTexture();
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
		func_73729_b(field_147003_i + 59, field_147009_r + 56, 180,137, 18, 18);
		// The outline sprite appears only while the discharge slot is enabled and holds no item,
		// so it disappears once something is placed there.
		if(container.dischargeSlot.func_75211_c().func_190926_b() && container.dischargeSlot.func_111238_b()) {
    			func_73729_b(field_147003_i + 64, field_147009_r + 58, 203, 139, 8, 14);
    	}
		// Picks the sprite column by getIsOn, so the on/off button's face follows the tile's
		// state.
		func_73729_b(field_147003_i + 59, field_147009_r + 36, this.container.base.getIsOn() ? 177:197, 3, 18,18);
	}
	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		super.drawForegroundLayer(mouseX, mouseY);
				
		String name = Localization.translate(container.base.func_70005_c_());
		// Text is centred by halving the free width: with a 176-pixel panel and a 60-pixel string,
		// x = (176 - 60) / 2 = 58.
		this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
		
		String radiusstring = Localization.translate("gui.WChM.radius") + ": " + this.container.base.getRadius() + " " + Localization.translate("gui.blocks");
		this.field_146289_q.func_78276_b(radiusstring, (this.field_146999_f - this.field_146289_q.func_78256_a(radiusstring)) / 2, 87, 4210752);

		// The int cast drops the fraction, so a rate of 12.9 shows as 12 EU/t.
		String rateString = ((int)container.base.getChargeRate()) + " EU/t";
		this.field_146289_q.func_78276_b(rateString, (this.field_146999_f - this.field_146289_q.func_78256_a(rateString)) / 2, 77, 4210752);
		
		String tilesQuantity = Localization.translate("gui.dispatcher.tiles.quantity.radius") + ": " + container.base.getEnergyTilesQuantity();
		if(container.base.getIsOn())
		   this.field_146289_q.func_78276_b(tilesQuantity, (this.field_146999_f - this.field_146289_q.func_78256_a(tilesQuantity)) / 2, 97, 4210752);
		
	}

	@Override
	protected ResourceLocation getTexture() {
		return new ResourceLocation("cyvalin", "textures/gui/gui_wmachinescharger.png");
	}
}
