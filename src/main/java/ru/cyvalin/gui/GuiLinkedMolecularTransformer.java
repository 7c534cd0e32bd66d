/*
 * Builds the client-side screen for a linked molecular transformer, reading every value from the
 * container's tile (container.base) each time an element is drawn or hovered. The constructor
 * registers an energy gauge, a progress gauge, an owner tooltip area and two event buttons.
 * drawBackgroundAndTitle paints the panel and the sprites under the owner area and both buttons,
 * and drawForegroundLayer writes the title and, while a recipe is active, its details. Positions
 * in the constructor and in drawBackgroundAndTitle are written separately, so moving an element
 * means moving its sprite too.
 */
package ru.cyvalin.gui;

import com.mojang.authlib.GameProfile;

import ic2.core.GuiIC2;
import ic2.core.gui.Area;
import ic2.core.gui.CustomButton;
import ic2.core.gui.CustomGauge;
import ic2.core.gui.Gauge;
import ic2.core.init.Localization;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerLinkedMolecularTransformer;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiLinkedMolecularTransformer
	extends GuiIC2<ContainerLinkedMolecularTransformer> {
	public GuiLinkedMolecularTransformer(final ContainerLinkedMolecularTransformer container) {
		super(container, 220, 214);
		// The fill ratio is stored energy over linked capacity, read afresh on each draw. The
		// tooltip shows both numbers through GUIUtility.formatNumber with an EU suffix. The bar
		// texture comes from a separate gauge sheet, not from getTexture.
		this.addElement(new CustomGauge(this, 60, 45, () ->
		{
			return container.base.getGuiEnergy() / container.base.getMaxLinkedCapacity();
		}, new Gauge.GaugePropertyBuilder(151, 100, 49, 7, Gauge.GaugePropertyBuilder.GaugeOrientation.Right)
				.withTexture(new ResourceLocation("cyvalin", "textures/gui/gauge/wi_custom_gauges.png"))
				.withBackground(-3, -3, 55, 13, 148, 83).build()).withTooltip(() ->
				{return GUIUtility.formatNumber(container.base.getGuiEnergy()) + " / " +
						GUIUtility.formatNumber(container.base.getMaxLinkedCapacity()) + " EU";})
		);
		// The progress gauge fills downward from getProgress and uses this screen's own sheet.
		this.addElement(new CustomGauge(this, 23, 67, container.base::getProgress,
				new Gauge.GaugePropertyBuilder(221, 7, 10, 17, Gauge.GaugePropertyBuilder.GaugeOrientation.Down)
				.withTexture(this.getTexture()).build()));
		// The constructor sets the panel width to 220, so this 29-wide owner area sits at x = (220
		// - 29) / 2 = 95. drawBackgroundAndTitle draws its frame with the same expression and must stay in step.
		this.addElement(new Area(this, (this.field_146999_f - 29) / 2, 20, 29, 13).withTooltip(() ->
		{
			final GameProfile player = container.base.getOwner();
			// A null owner gives the no-owner message instead of a name.
			return (player != null) ? (Localization.translate("gui.WP.owner") + ": " + player.getName())
					: Localization.translate("gui.wi.err.noowner");
		}));
		// Sends event 1 to the tile. drawBackgroundAndTitle paints the on/off sprite at the same 19,19 spot.
		this.addElement(new CustomButton(this, 19, 19, 18, 18, this.createEventSender(1)).withTooltip(Localization.translate("gui.dispatcher.tooltip.switch")));
		// Sends event 2. The tooltip and the sprite in drawBackgroundAndTitle both follow isThresholdEnabled.
		this.addElement(new CustomButton(this, 50, 20, 16, 16, this.createEventSender(2)).withTooltip(() ->
		(container.base.isThresholdEnabled())?
				Localization.translate("gui.wi.wireless.molecular.threshold.on"):
				Localization.translate("gui.wi.wireless.molecular.threshold.off")));
	}

	@Override
	protected void drawBackgroundAndTitle(final float partialTicks, final int mouseX, final int mouseY) {
		this.bindTexture();
		// The whole panel is copied first so that the sprites drawn after it land on top.
		this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
		this.func_73729_b(this.field_147003_i + (this.field_146999_f - 29) / 2, this.field_147009_r + 20, 46, 216, 29, 13);
		this.func_73729_b(this.field_147003_i + 19, this.field_147009_r + 19, this.container.base.getIsOn()?7:26, 216, 18, 18);
		this.func_73729_b(this.field_147003_i + 50, this.field_147009_r + 20, this.container.base.isThresholdEnabled()?33:50, 236, 16, 16);

	}

	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		super.drawForegroundLayer(mouseX, mouseY);
		final String name = Localization.translate(this.container.base.func_70005_c_());
		// The title is centred by subtracting its width from the panel width and halving, so a
		// 100-pixel title on the 220-wide panel starts at x 60.
		this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 8, 4210752);
		// These are reference comparisons with ItemStack.field_190927_a. The four info lines
		// appear only while neither getter returns that shared empty stack, so both input and
		// output must be set.
		if(this.container.base.getActiveInput() != ItemStack.field_190927_a && this.container.base.getActiveOutput() != ItemStack.field_190927_a) {
			this.field_146289_q.func_78276_b(Localization.translate("gui.wi.wireless.molecular.input") + this.container.base.getActiveInput().func_82833_r(), 57, 58, 4210752);
			this.field_146289_q.func_78276_b(Localization.translate("gui.wi.wireless.molecular.output") + this.container.base.getActiveOutput().func_82833_r(), 57, 70, 4210752);
			this.field_146289_q.func_78276_b(Localization.translate("gui.wi.wireless.molecular.requiredenergy") + this.container.base.getRequiredEU() + " EU", 57, 82, 4210752);
			this.field_146289_q.func_78276_b(Localization.translate("gui.wi.wireless.molecular.progress") + GUIUtility.formatNumberPercent(this.container.base.getProgressPercent(), 1), 57, 94, 4210752);
		}
	}

	@Override
	protected ResourceLocation getTexture() {
		return new ResourceLocation("cyvalin", "textures/gui/gui_linked_molecular_transformer.png");
	}
}
