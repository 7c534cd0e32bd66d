/*
 * Client screen for a wireless kinetic generator in coordinate mode, with the same three event
 * buttons (ids 1 to 3) and the same stored/max energy gauge as the chunk-mode screen. The
 * background also draws an 18x18 frame for the tile's coordinate slot, with an extra overlay while
 * that slot is empty. Every value is read from container.base on each frame, so the screen holds
 * no state of its own.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.CustomGauge;
import ic2.core.gui.Gauge;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerWirelessKGCoords;
import ru.cyvalin.tileentities.wireless.TileWirelessKGCoords;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiWirelessKGCoords extends GuiIC2<ContainerWirelessKGCoords> {
    public GuiWirelessKGCoords(ContainerWirelessKGCoords container) {
        // Only the panel height, 166, is passed here, so the width comes from the base class.
        super(container,166);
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
        // The gauge's x position is computed from the panel width, so it stays centred for
        // whatever width the base class sets.
        this.addElement(
                (new CustomGauge(this, (field_146999_f - 65) / 2, 21, () ->  container.base.getStorage() / container.base.getMaxStorage(),new Gauge.GaugePropertyBuilder(70, 104, 63, 10, Gauge.GaugePropertyBuilder.GaugeOrientation.Right).withTexture(new ResourceLocation("cyvalin", "textures/gui/gauge/wi_custom_gauges.png")).withBackground(-1, -1, 65, 12, 69, 92).build())).withTooltip(
                        () -> GUIUtility.formatNumber(container.base.getStorage()) + " / " + GUIUtility.formatNumber(container.base.getMaxStorage()) + " EU" )
        );
    }

    /**
     * The 18x18 switcher image is taken from u = 178 while wireless is active and from u = 198
     * otherwise, and the two 11x11 button images sit at the same offsets as their buttons.
     */
    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        if(container.base.getIsWirelessActive()) this.func_73729_b(this.field_147003_i + 40, this.field_147009_r + 57, 178, 34, 18, 18);
        else this.func_73729_b(this.field_147003_i + 40, this.field_147009_r + 57, 198, 34, 18, 18);
        this.func_73729_b(this.field_147003_i + 97, this.field_147009_r + 69, 178, 54, 11, 11);
        this.func_73729_b(this.field_147003_i + 110, this.field_147009_r + 69, 192, 54, 11, 11);

        // Frame for the coordinate slot at panel offset (144, 34).
        this.func_73729_b(field_147003_i + 144,field_147009_r + 34,218,34,18,18);
        // Only while the coordinate slot holds nothing, a 14x13 overlay is drawn 2 pixels inside
        // the frame, with its source also shifted 2 pixels across.
        if(container.base.coordSlot.get().func_190926_b())this.func_73729_b(field_147003_i + 144 + 2,field_147009_r + 36,218 + 2, 54, 14, 13);

    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);

        String name = Localization.translate(container.base.func_70005_c_());
        this.field_146289_q.func_78276_b(name,  (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
        String stringEnergyAll  = Localization.translate("ic2.KineticGenerator.gui.Output", Math.round(container.base.getProduction()));
        // Centres the output line inside a 98-pixel band that starts at x = 40; for example, a
        // 40-pixel string starts at 40 + 29 = 69.
        field_146289_q.func_78276_b(stringEnergyAll, 40 + (98 - field_146289_q.func_78256_a(stringEnergyAll)) / 2, 40, 2157374);
        String tier = Localization.translate("ic2.item.tooltip.PowerTier", container.base.getSourceTier());
        field_146289_q.func_78276_b(tier, 80, 57, 4210752);

    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_wirelesskg.png");
    }
}
