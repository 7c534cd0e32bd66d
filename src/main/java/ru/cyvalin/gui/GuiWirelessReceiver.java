/*
 * Client screen for the wireless receivers, which draws only a stored-energy bar and the centered
 * tile name. No element sends events back to the tile, so the screen only displays values.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.gui.EnergyGauge;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerWirelessReceiver;

/**
 * Screen of the wireless receivers: the stored EU beside the charge (top) and discharge (bottom)
 * slots at x 50.
 */
@SideOnly(Side.CLIENT)
public class GuiWirelessReceiver extends GuiIC2<ContainerWirelessReceiver> {
    public GuiWirelessReceiver(ContainerWirelessReceiver container) {
        super(container, 195);
        this.addElement(EnergyGauge.asBar(this, 79, 38, container.base));
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        String name = Localization.translate(container.base.func_70005_c_());
        // Centered as on the other screens: x is half of the width the name leaves free, so a
        // longer name starts further left.
        this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_wireless_receiver.png");
    }
}
