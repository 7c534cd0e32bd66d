/*
 * Builds the client-side screen for a linked wireless collector: +1 and -1 buttons that send
 * events 1 and 2, a centred on/off button and an owner tooltip area. drawBackgroundAndTitle paints
 * the panel with the on/off and owner sprites under those elements. drawForegroundLayer writes the
 * title, the tier line and the energy text, each centred by halving the panel width minus the text
 * width.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.gui.Area;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerLinkedWirelessCollector;
import ru.cyvalin.gui.elements.CustomWIButtonCommon;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiLinkedWirelessCollector extends GuiIC2<ContainerLinkedWirelessCollector> {
	public GuiLinkedWirelessCollector(final ContainerLinkedWirelessCollector container) {
		super(container, 190);
		this.addElement(new CustomWIButtonCommon(this, 75, 75, 11, 11, 178, 23, this.getTexture(), this.createEventSender(1)).withTooltip("+1"));
		this.addElement(new CustomWIButtonCommon(this, 90, 75, 11, 11, 191, 23, this.getTexture(), this.createEventSender(2)).withTooltip("-1"));
		// This 18x18 button is centred. drawBackgroundAndTitle draws the on/off sprite with the same expression
		// at y 53.
		this.addElement(new CustomWIButtonCommon(this, (this.field_146999_f - 18) / 2, 53, 18, 18, 3).withTooltip(Localization.translate("gui.dispatcher.tooltip.switch")));
		// drawBackgroundAndTitle draws this owner frame at the same 74,36 spot with the same 29x13 size.
		this.addElement((new Area(this, 74, 36, 29, 13)).withTooltip(() ->
		{
			final GameProfile player = container.base.getOwner();
			// A null owner gives the no-owner message instead of a name.
			return (player != null) ? (Localization.translate("gui.WP.owner") + ": " + player.getName())
					: Localization.translate("gui.wi.err.noowner");
		}));
	}

	protected void drawBackgroundAndTitle(final float partialTicks, final int mouseX, final int mouseY) {
		this.bindTexture();
		this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
		// getIsOn picks the sprite column each frame, so the button always shows the tile's
		// current state.
		this.func_73729_b(this.field_147003_i + (this.field_146999_f - 18) / 2, this.field_147009_r + 53, this.container.base.getIsOn()?178:198, 36, 18, 18);
		this.func_73729_b(this.field_147003_i + 74, this.field_147009_r + 36, 178, 56, 29, 13);

	}

	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		super.drawForegroundLayer(mouseX, mouseY);
		final String name = Localization.translate(this.container.base.func_70005_c_());
		this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
		// The tier from getSinkTier is passed as the format argument of the localized tier string.
		final String sTier = Localization.translate("ic2.item.tooltip.PowerTier", new Object[] { this.container.base.getSinkTier() });
		this.field_146289_q.func_78276_b(sTier, (this.field_146999_f - this.field_146289_q.func_78256_a(sTier)) / 2, 90, 4210752);
		// Stored energy over linked capacity in EU, in the same format as the gauge tooltips on
		// the other linked screens. It is written as centred text at y 20 rather than as a gauge.
		final String energyAll = GUIUtility.formatNumber(this.container.base.getGuiEnergy()) + " / " +
				GUIUtility.formatNumber(this.container.base.getMaxLinkedCapacity()) + " EU";
		this.field_146289_q.func_78276_b(energyAll, (this.field_146999_f - this.field_146289_q.func_78256_a(energyAll)) / 2, 20, 4210752);
	}

	@Override
	protected ResourceLocation getTexture() {
		return new ResourceLocation("cyvalin", "textures/gui/gui_collector_injector.png");
	}
}
