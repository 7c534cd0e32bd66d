/*
 * Client-side screen for an energy-display tile. It draws the tile's name, its neighbour's name,
 * optional EU and heat readouts and the current side setting, and offers one button that changes
 * that setting. The button sends event 0 on a left click and event 1 on a right click through
 * IC2's client network to container.base. Every text line is read from the tile on each foreground
 * draw, so a changed side shows once the tile's new state reaches the client.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerEnergyDisplay;
import ru.cyvalin.gui.elements.CustomWIButtonCommon;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiEnergyDisplay extends GuiIC2<ContainerEnergyDisplay> {

    public GuiEnergyDisplay(final ContainerEnergyDisplay container) {
        super(container);


        // left and right clicks send different events to the tile
        addElement(new CustomWIButtonCommon(this, 61, 58, 18, 18, 178, 3, this.getTexture(), mouseButton -> {
            // Any other mouse button matches neither case, so nothing is sent.
            switch (mouseButton) {
                case left:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 0);
                    break;
                case right:
                    IC2.network.get(false).initiateClientTileEntityEvent(container.base, 1);
                    break;
            }
        }).withTooltip("gui.wi.display.switch.side"));
    }


    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        {

            String text = Localization.translate(this.container.base.func_70005_c_());
            // Centers the text by halving the leftover width: a 176-pixel-wide screen and a
            // 60-pixel text give x = 58.
            this.field_146289_q.func_78276_b(text, (this.field_146999_f - this.field_146289_q.func_78256_a(text)) / 2, 6, 4210752);

        }

        {

            // When the tile reports no neighbour name, the fixed untranslated "NO DATA" is shown
            // instead, so translate is never handed null.
            String neighbourName=(this.container.base.getNeighborName()!=null) ?
                    Localization.translate(this.container.base.getNeighborName())
                    : ("NO DATA");
            this.field_146289_q.func_78276_b(neighbourName,
                    (this.field_146999_f - this.field_146289_q.func_78256_a(neighbourName)) / 2, 21, 1381700);

        }

        // currentPos stacks the optional readouts. With both energy and heat, energy is drawn at y
        // 34 and heat at 47; with heat only, heat moves up to 34. The side line below stays at a
        // fixed y of 62 either way.
        int currentPos=34;
        if (this.container.base.hasEnergyEU()){
            String energyStr=GUIUtility.formatNumber(this.container.base.getStoredEnergy())
                    + " / "
                    + GUIUtility.formatNumber(this.container.base.getCapacityEnergy())
                    + " EU";
            this.field_146289_q.func_78276_b(energyStr,
                    (this.field_146999_f - this.field_146289_q.func_78256_a(energyStr)) / 2,currentPos, 4134165);
            currentPos+=13;
        }

        if (this.container.base.hasHeat()){
            String heatStr=Localization.translate("wi.gui.info.heat") +": "
                    + GUIUtility.formatNumber(this.container.base.getHeatUnits())
                    + " HU";
            this.field_146289_q.func_78276_b(heatStr,
                    (this.field_146999_f - this.field_146289_q.func_78256_a(heatStr)) / 2,currentPos, 14315535);
        }

        // The side value is shown through its toString() without translation, and getSideCheck()
        // must not return null here.
        String sideSetting= this.container.base.getSideCheck().toString();
        String sideLine = Localization.translate("gui.wi.display.currentside")+": "+sideSetting;
        this.field_146289_q.func_78276_b(sideLine,
                (this.field_146999_f - this.field_146289_q.func_78256_a(sideLine)) / 2, 62, 4210752);
    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_energy_display.png");
    }
}
