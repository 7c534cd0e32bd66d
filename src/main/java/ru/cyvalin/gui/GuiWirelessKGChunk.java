/*
 * Client screen for a wireless kinetic generator in chunk mode, reading live values from the
 * container's tile (container.base) on every frame. The constructor registers three buttons that
 * send event ids 1, 2 and 3 to that tile, plus an energy gauge whose tooltip shows stored and
 * maximum EU. The background pass draws the panel, picks a switcher image from the tile's
 * wireless-active flag, and then draws the background of each enabled element. The foreground pass
 * writes the machine name, the rounded output and the source tier on top.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.CustomGauge;
import ic2.core.gui.Gauge;
import ic2.core.gui.GuiElement;
import ic2.core.init.Localization;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerWirelessKGChunk;
import ru.cyvalin.tileentities.wireless.TileWirelessKGChunk;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiWirelessKGChunk extends GuiIC2<ContainerWirelessKGChunk> {
    public GuiWirelessKGChunk(ContainerWirelessKGChunk container) {
        super(container,176, 166);
        // Element positions are offsets from the panel's top-left corner, and the background pass
        // draws matching images at the same offsets: (40, 57) for the 18x18 switcher, and (97, 69)
        // and (110, 69) for the two 11x11 buttons.
        this.addElement(
                new CustomButton(this, 40, 57, 18, 18, this.createEventSender(1)).withTooltip(
                        Localization.translate("gui.WP.tooltip.switcher")
                )
        );
        this.addElement(
                new CustomButton(this, 97, 69, 11, 11, this.createEventSender(2))
        );
        this.addElement(
                new CustomButton(this, 110, 69, 11, 11, this.createEventSender(3))
        );
        // The 65-pixel gauge is centred on the 176-pixel panel, (176 - 65) / 2 = 55, and its fill
        // supplier is storage divided by max storage.
        this.addElement(
                (new CustomGauge(this, (field_146999_f - 65) / 2, 21, () ->  container.base.getStorage() / container.base.getMaxStorage(),new Gauge.GaugePropertyBuilder(70, 104, 63, 10, Gauge.GaugePropertyBuilder.GaugeOrientation.Right).withTexture(new ResourceLocation("cyvalin", "textures/gui/gauge/wi_custom_gauges.png")).withBackground(-1, -1, 65, 12, 69, 92).build())).withTooltip(
                        () -> GUIUtility.formatNumber(container.base.getStorage()) + " / " + GUIUtility.formatNumber(container.base.getMaxStorage()) + " EU" )
        );
    }

    /**
     * Overrides the container's background-layer draw. It shifts the mouse position into
     * panel-relative coordinates for the element callbacks and resets the colour to opaque white
     * so an earlier tint does not colour the texture.
     */
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        mouseX -= this.field_147003_i;
        mouseY -= this.field_147009_r;
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        // The switcher image comes from u = 178 while wireless is active and from u = 198
        // otherwise, so the button shows the current state.
        if(container.base.getIsWirelessActive()) this.func_73729_b(this.field_147003_i + 40, this.field_147009_r + 57, 178, 34, 18, 18);
        else this.func_73729_b(this.field_147003_i + 40, this.field_147009_r + 57, 198, 34, 18, 18);
        this.func_73729_b(this.field_147003_i + 97, this.field_147009_r + 69, 178, 54, 11, 11);
        this.func_73729_b(this.field_147003_i + 110, this.field_147009_r + 69, 192, 54, 11, 11);
        // Element backgrounds are drawn after the panel so that they appear over it.
        for (GuiElement<?> element : this.elements) {
            if (element.isEnabled()) {
                element.drawBackground(mouseX, mouseY);
            }
        }
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);

        String name = Localization.translate(container.base.func_70005_c_());
        // Centres the name: a 60-pixel name on the 176-pixel panel starts at (176 - 60) / 2 = 58.
        this.field_146289_q.func_78276_b(name,  (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
        String stringEnergyAll  = Localization.translate("ic2.KineticGenerator.gui.Output", Math.round(container.base.getProduction()));
        // Centres the output text inside a 98-pixel band that starts at x = 40; for example, a
        // 50-pixel string starts at 40 + 24 = 64.
        field_146289_q.func_78276_b(stringEnergyAll, 40 + (98 - field_146289_q.func_78256_a(stringEnergyAll)) / 2, 40, 2157374);
        String tier = Localization.translate("ic2.item.tooltip.PowerTier", container.base.getSourceTier());
        field_146289_q.func_78276_b(tier, 80, 57, 4210752);

    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_wirelesskg.png");
    }
}
