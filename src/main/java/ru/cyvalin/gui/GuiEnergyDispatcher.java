/*
 * Client screen for running the auto energy dispatcher. Controls send numbered IC2 client
 * tile-entity events to container.base, and every label, sprite choice and count is read back from
 * that tile on each draw. The screen therefore keeps no state of its own and only shows what the
 * tile reports. The constructor adds the elements once, and the two draw methods then repaint the
 * background sprites and the text around them.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.EnergyGauge;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerEnergyDispatcher;
import ru.cyvalin.gui.elements.CustomWIButtonBT;
import ru.cyvalin.utils.GUIUtility;

/**
 * Screen of the auto energy dispatcher: on/off (event 3), the amount per tick (left click 1
 * doubles, right click 2 halves), and the toggles for even split (4), 3x3 chunks (5) and the area
 * outline (6).
 */
@SideOnly(Side.CLIENT)
public class GuiEnergyDispatcher extends GuiIC2<ContainerEnergyDispatcher> {

	public GuiEnergyDispatcher(ContainerEnergyDispatcher container) {
		super(container, 196);
		addElement(EnergyGauge.asBar(this, 87, 21, container.base));
		// createEventSender(3) sends the same event whatever the click. The amount button below
		// cannot use it, because it needs to know which mouse button was pressed.
		addElement(new CustomButton(this, 59, 17, 18, 18, createEventSender(3))
				.withTooltip(Localization.translate("gui.dispatcher.tooltip.switch")));
		// Clicks other than left or right send nothing.
		addElement(new CustomWIButtonBT(this, 58, 58, 60, 15, (button) -> {
			switch (button) {
			case left:
				// get(false) is IC2's client-side network. The event number goes to the tile,
				// which changes the value that this button's label reads back through
				// getTransmitValue.
				IC2.network.get(false).initiateClientTileEntityEvent(container.base, 1);
				break;
			case right:
				IC2.network.get(false).initiateClientTileEntityEvent(container.base, 2);
				break;
			default:
				break;
			}
		}).withText(() -> GUIUtility.formatNumber(container.base.getTransmitValue()) + " EU/t")
				.withTooltip("gui.dispatcher.tooltip.transmit"));
		// The text supplier is called on every draw, so after event 4 the label follows the tile's
		// flag once the new value reaches the client, not at the moment of the click.
		addElement(new CustomWIButtonBT(this, 8, 76, 52, 15, createEventSender(4))
				.withText(() -> Localization.translate(container.base.getIsEvenlyDistribution() ? "gui.dispatcher.evenly" : "gui.dispatcher.in.turn")));
		addElement(new CustomWIButtonBT(this, 62, 76, 52, 15, createEventSender(5))
				.withText(() -> Localization.translate(container.base.getIsWideRange() ? "gui.dispatcher.range.wide" : "gui.dispatcher.range.chunk")));
		addElement(new CustomWIButtonBT(this, 116, 76, 52, 15, createEventSender(6))
				.withText(() -> Localization.translate(container.base.getShowArea() ? "gui.dispatcher.area.shown" : "gui.dispatcher.area.hidden")));
	}

	@Override
	protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
		bindTexture();
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
		// The discharge slot frame is always drawn. The battery outline inside it is drawn only
		// when the slot holds no item and is enabled, so a placed battery or a disabled slot hides
		// it.
		func_73729_b(field_147003_i + 59, field_147009_r + 37, 180, 137, 18, 18);
		if (container.dischargeSlot.func_75211_c().func_190926_b() && container.dischargeSlot.func_111238_b()) {
			func_73729_b(field_147003_i + 64, field_147009_r + 39, 203, 139, 8, 14);
		}
		// The switch face comes from u 177 while on and u 197 while off, as on the chargers.
		func_73729_b(field_147003_i + 59, field_147009_r + 17, container.base.getIsOn() ? 177 : 197, 3, 18, 18);
	}

	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		super.drawForegroundLayer(mouseX, mouseY);
		String name = Localization.translate(container.base.func_70005_c_());
		// Centers the title by starting at half of the width left over; for example, a 60-pixel
		// name on a 176-pixel-wide screen starts at x 58.
		field_146289_q.func_78276_b(name, (field_146999_f - field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
		// The counts are drawn only while the dispatcher is on, as they stop with it.
		if (container.base.getIsOn()) {
			String tiles = Localization.translate("gui.dispatcher.tiles.quantity.radius") + ": " + container.base.getEnergyTilesQuantity();
			field_146289_q.func_78276_b(tiles, (field_146999_f - field_146289_q.func_78256_a(tiles)) / 2, 94, 4210752);
			// The per-tick packet is appended only in even-split mode. In the other mode the line
			// ends right after the consumer count.
			String active = Localization.translate("gui.dispatcher.active") + ": " + container.base.getActiveConsumersQuantity()
					+ (container.base.getIsEvenlyDistribution() ? ", " + GUIUtility.formatNumber(container.base.getSinglePacket()) + " EU/t" : "");
			field_146289_q.func_78276_b(active, (field_146999_f - field_146289_q.func_78256_a(active)) / 2, 104, 4210752);
		}
	}

	@Override
	protected ResourceLocation getTexture() {
		// Every fixed u,v used in drawBackgroundAndTitle refers to this texture, so the two must
		// change together.
		return new ResourceLocation("cyvalin", "textures/gui/gui_energy_dispatcher.png");
	}
}
