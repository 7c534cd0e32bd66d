/*
 * Shows a machine's live state from container.base. The constructor registers four elements: an
 * energy bar, an icon-area tooltip, a fluid tank gauge and a progress gauge. Each reads its value
 * through a lambda or method reference, so the value is fetched again whenever the element asks
 * for it. The background pass draws the base texture, then a day or night icon, then the info
 * button, then each enabled element's background. The foreground pass adds the translated block
 * name, centred.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.gui.Area;
import ic2.core.gui.CustomGauge;
import ic2.core.gui.Gauge;
import ic2.core.gui.GuiElement;
import ic2.core.gui.TankGauge;
import ic2.core.init.Localization;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerSolarOreWashing;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiSolarOreWashing extends GuiIC2<ContainerSolarOreWashing> {

	public GuiSolarOreWashing(ContainerSolarOreWashing container) {
		super(container);
		// The bar's fill comes from getEnergyFillRatio and its background region from the custom
		// gauge texture. The tooltip joins the stored and maximum energy, each run through
		// GUIUtility.formatNumber, as "stored / max EU".
		addElement(new CustomGauge(this, 8, 47, container.base::getEnergyFillRatio,
						(new Gauge.GaugePropertyBuilder(111, 129, 33, 9, Gauge.GaugePropertyBuilder.GaugeOrientation.Right))
								.withTexture(new ResourceLocation("cyvalin", "textures/gui/gauge/wi_custom_gauges.png"))
								.withBackground(-1,-1,35,11,110,117).build())
				.withTooltip(() -> GUIUtility.formatNumber(container.base.getEnergyStored())
                + " / " + GUIUtility.formatNumber(container.base.getMaxEnergy()) + " EU"));
		// This 14x14 area sits exactly where the state icon is drawn in the background pass. DAY
		// shows getDayPower and NIGHT shows getNightPower, each rounded by "%.0f", so 12.6 becomes
		// "13 EU/t". Any other state shows "0 EU/t".
		addElement(new Area(this, 18, 25, 14, 14).withTooltip(() -> {
                        switch (container.base.getGenState()) {
                        case DAY:
                                return String.format("%.0f", container.base
                                                .getDayPower()) + " EU/t";
                        case NIGHT:
                                return String.format("%.0f", container.base
                                                .getNightPower()) + " EU/t";
                        default:
                                return "0 EU/t";
                        }
                }));
		addElement(TankGauge.createNormal(this, 60, 20,
				container.base.getFluidTank()));
		addElement(CustomGauge.create(this, 103, 39, container.base::getProgress,
				Gauge.GaugeStyle.ProgressOreWasher));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		// The mouse coordinates are shifted by the same two offsets that are added to every
		// drawing position below, so elements receive them relative to that origin.
		mouseX = mouseX - field_147003_i;
		mouseY = mouseY - field_147009_r;
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		// The machine texture is bound first because the info button further down binds another
		// texture. Drawing the base and the icon after that would use the wrong image.
		bindTexture();
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
		// Both states use the same target spot and differ only in the source column, 176 for DAY
		// and 190 for NIGHT. Any other state draws no icon.
		switch (container.base.getGenState()) {
			case DAY:
				func_73729_b(field_147003_i + 18, field_147009_r + 25, 176, 0, 14, 14);
				break;
			case NIGHT:
				func_73729_b(field_147003_i + 18, field_147009_r + 25, 190, 0, 14, 14);
				break;
			default:
				break;
		}
		field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("ic2", "textures/gui/infobutton.png"));
		drawTexturedRect(3.0D, 3.0D, 10.0D, 10.0D, 0.0D, 0.0D);
		// Disabled elements are skipped, so they draw no background.
		for (GuiElement<?> element : elements) {
			if (!element.isEnabled())
				continue;
			element.drawBackground(mouseX, mouseY);
		}
	}

	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		super.drawForegroundLayer(mouseX, mouseY);
		String name = Localization.translate(container.base.func_70005_c_());
		// The x position centres the name and then moves it one pixel left. For example, a width
		// of 176 and a text width of 60 gives (176 - 60) / 2 - 1 = 57.
		field_146289_q.func_78276_b(name, (field_146999_f - field_146289_q.func_78256_a(name)) / 2 - 1, 6, 4210752);
	}
	

	protected ResourceLocation getTexture() {
		return new ResourceLocation("cyvalin", "textures/gui/gui_solarorewashing.png");
	}

}
