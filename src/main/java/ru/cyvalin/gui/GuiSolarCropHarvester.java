/*
 * Client-side screen for a solar-powered crop harvester. It has the same energy gauge and
 * day/night output area as the other solar screens, at different positions, plus one toggle button
 * that sends event 1. The background override draws the panel, the day or night icon, an on/off
 * image under the toggle chosen by getIsOn, a small IC2 info image, and then the enabled elements'
 * backgrounds. The foreground pass adds the centred name.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.gui.Area;
import ic2.core.gui.CustomButton;
import ic2.core.gui.CustomGauge;
import ic2.core.gui.Gauge;
import ic2.core.gui.GuiElement;
import ic2.core.init.Localization;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerSolarCropHarvester;
import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarCropHarvester;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiSolarCropHarvester extends GuiIC2<ContainerSolarCropHarvester> {

    public GuiSolarCropHarvester(ContainerSolarCropHarvester container) {
        super(container);
        // The energy bar is 33x9 at source 111,129 and fills rightwards from getEnergyFillRatio.
        // Its 35x11 frame at offset -1,-1 gives a one-pixel border.
        addElement(
                new CustomGauge(
                        this,
                        9,
                        60,
                        container.base::getEnergyFillRatio,
                        new Gauge.GaugePropertyBuilder(
                                111,
                                129,
                                33,
                                9,
                                Gauge.GaugePropertyBuilder.GaugeOrientation.Right)
                                .withTexture(new ResourceLocation("cyvalin", "textures/gui/gauge/wi_custom_gauges.png"))
                                .withBackground(-1, -1, 35, 11, 110, 117)
                                .build()
                ).withTooltip(() -> {
                    return GUIUtility.formatNumber(container.base.getEnergyStored())
                            + " / " + GUIUtility.formatNumber(container.base.getMaxEnergy()) + " EU";
                })
        );
        // Rounded with "%.0f", so 7.4 shows as "7 EU/t". A state other than DAY or NIGHT shows "0
        // EU/t".
        this.addElement((new Area(this, 16, 36, 14, 14)).withTooltip(() -> {
            switch (container.base.getGenState()) {
                case DAY:
                    return String.format("%.0f", container.base.getDayPower()) + " EU/t";
                case NIGHT:
                    return String.format("%.0f", container.base.getNightPower()) + " EU/t";
                default:
                    return "0 EU/t";
            }
        }));
        // An 18x18 button with no tooltip; its image is the getIsOn overlay drawn at 150,52.
        this.addElement(new CustomButton(this, 150, 52, 18, 18, this.createEventSender(1)));
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Makes the mouse position panel-relative for the element loop below.
        mouseX -= this.field_147003_i;
        mouseY -= this.field_147009_r;
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.bindTexture();
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        // No icon is drawn for any state other than DAY or NIGHT.
        switch (container.base.getGenState()) {
            case DAY:
                func_73729_b(this.field_147003_i + 16, this.field_147009_r + 36, 176, 0, 14, 14);
                break;
            case NIGHT:
                func_73729_b(this.field_147003_i + 16, this.field_147009_r + 36, 190, 0, 14, 14);
                break;
        }
        // Source x 177 is used when on and 197 when off, both at y 15 and 18x18.
        if (container.base.getIsOn()) {
            func_73729_b(this.field_147003_i + 150, this.field_147009_r + 52, 177, 15, 18, 18);
        } else {
            func_73729_b(this.field_147003_i + 150, this.field_147009_r + 52, 197, 15, 18, 18);
        }
        // The info image at 3,3 uses IC2's texture, so it comes after all overlays from this
        // screen's own texture.
        this.field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("ic2", "textures/gui/infobutton.png"));
        drawTexturedRect(3.0D, 3.0D, 10.0D, 10.0D, 0.0D, 0.0D);
        // Only enabled elements draw a background, and they draw it on top of everything above.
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
        return new ResourceLocation("cyvalin", "textures/gui/gui_solarcrophavester.png");
    }

}
