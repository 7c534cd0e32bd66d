/*
 * Client-side screen for a solar-powered compressing machine. It shows an energy gauge with an
 * exact stored/max tooltip, a day/night icon area whose tooltip gives the current output, and a
 * progress gauge. The background override draws the panel, the day or night icon, a small IC2 info
 * image, and then the backgrounds of every enabled element. The foreground pass adds the centred
 * name.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.gui.Area;
import ic2.core.gui.CustomGauge;
import ic2.core.gui.Gauge;
import ic2.core.gui.GuiElement;
import ic2.core.init.Localization;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerSolarCompressor;
import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarCompressor;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiSolarCompressor extends GuiIC2<ContainerSolarCompressor> {

    public GuiSolarCompressor(ContainerSolarCompressor container) {
        super(container);
        // Fill comes from getEnergyFillRatio into a 33x9 bar at source 111,129 that grows
        // rightwards. The 35x11 background at offset -1,-1 is the bar plus one pixel on each side
        // (33+2, 9+2).
        addElement(
                new CustomGauge(
                        this,
                        49,
                        66,
                        container.base::getEnergyFillRatio,
                        new Gauge.GaugePropertyBuilder(
                                111,
                                129,
                                33,
                                9,
                                Gauge.GaugePropertyBuilder.GaugeOrientation.Right)
                                .withTexture(new ResourceLocation("cyvalin","textures/gui/gauge/wi_custom_gauges.png"))
                                .withBackground(-1,-1,35,11,110,117)
                                .build()
                ).withTooltip(()->{
                    return GUIUtility.formatNumber(container.base.getEnergyStored())
                            + " / " + GUIUtility.formatNumber(container.base.getMaxEnergy()) + " EU";
                })
        );
        // "%.0f" rounds the power to a whole number, so 12.6 shows as "13 EU/t". Any state other
        // than DAY or NIGHT shows "0 EU/t".
        this.addElement((new Area(this,57, 42, 14, 14)).withTooltip(()->{
            switch (container.base.getGenState()){
                case DAY:
                    return String.format("%.0f", container.base.getDayPower()) + " EU/t";
                case NIGHT:
                    return String.format("%.0f", container.base.getNightPower()) + " EU/t";
                default:
                    return "0 EU/t";
            }
        }));
        // Progress arrow: a 22x16 source region at 177,14 of this screen's own texture, filled
        // rightwards from getProgress.
        this.addElement(
                new CustomGauge(
                        this,
                        80,
                        34,
                        container.base::getProgress,
                        new Gauge.GaugePropertyBuilder(
                                177,
                                14,
                                22,
                                16,
                                Gauge.GaugePropertyBuilder.GaugeOrientation.Right)
                                .withTexture(this.getTexture())
                                .build()
                )
        );
    }

    /**
     * The mouse position is made relative to the panel origin before the element loop. For
     * example, mouse x 130 with origin x 100 becomes 30.
     */
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        mouseX -= this.field_147003_i;
        mouseY -= this.field_147009_r;
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.bindTexture();
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        // States other than DAY and NIGHT draw no icon, which leaves the panel's own art at 57,42.
        switch (container.base.getGenState()){
            case DAY:
                func_73729_b(this.field_147003_i + 57, this.field_147009_r + 42, 176, 0, 14, 14);
                break;
            case NIGHT:
                func_73729_b(this.field_147003_i + 57, this.field_147009_r + 42, 190, 0, 14, 14);
                break;
        }
        // The 10x10 info image at 3,3 comes from IC2's infobutton texture, so it is drawn after
        // every overlay that uses this screen's texture.
        this.field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("ic2", "textures/gui/infobutton.png"));
        drawTexturedRect(3.0D, 3.0D, 10.0D, 10.0D, 0.0D, 0.0D);
        // Element backgrounds come last so the gauges sit over the panel. Disabled elements are
        // skipped.
        for (GuiElement<?> element : this.elements) {
            if (element.isEnabled()) {
                element.drawBackground(mouseX, mouseY);
            }
        }
    }

    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        String name = Localization.translate(container.base.func_70005_c_());
        // Centred as (panel width - text width) / 2 at y 6.
        this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_solarcompressor.png");
    }

}
