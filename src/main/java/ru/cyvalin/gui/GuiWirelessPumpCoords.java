package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.EnergyGauge;
import ic2.core.gui.TankGauge;
import ic2.core.init.Localization;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerWirelessPumpCoords;

/**
 * Client-only screen for TileWirelessPumpCoords. It shares the chunk pump's texture and layout,
 * and adds a frame for the coordinate binder's slot.
 */
@SideOnly(Side.CLIENT)
public class GuiWirelessPumpCoords extends GuiIC2<ContainerWirelessPumpCoords> {
    public GuiWirelessPumpCoords(ContainerWirelessPumpCoords container) {
        super(container, 173);
        this.addElement(EnergyGauge.asBar(this, 8, 26, container.base));
        this.addElement(TankGauge.createNormal(this, 56, 17, container.base.getFluidTank()));
        // Events 1 to 3 are what the tile handles: the switch, more and less sent per tick.
        this.addElement(new CustomButton(this, 8, 60, 18, 18, this.createEventSender(1)).withTooltip("gui.WP.tooltip.switcher"));
        this.addElement(new CustomButton(this, 43, 64, 11, 11, this.createEventSender(2)).withTooltip("+500 mB"));
        this.addElement(new CustomButton(this, 30, 64, 11, 11, this.createEventSender(3)).withTooltip("-500 mB"));
    }

    @Override
    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        // The progress arrow from the battery slot to the tank grows with the pumping cycle.
        this.func_73729_b(this.field_147003_i + 30, this.field_147009_r + 41, 178, 0, (int) (24 * container.base.getGuiProgress()), 16);
        // Switch sprite under the button: u = 178 while wireless is on, 198 otherwise.
        this.func_73729_b(this.field_147003_i + 8, this.field_147009_r + 60, container.base.getIsWirelessActive() ? 178 : 198, 34, 18, 18);
        this.func_73729_b(this.field_147003_i + 30, this.field_147009_r + 64, 192, 54, 11, 11);
        this.func_73729_b(this.field_147003_i + 43, this.field_147009_r + 64, 178, 54, 11, 11);
        // Frame of the coordinate slot, with the binder placeholder while it is empty.
        this.func_73729_b(this.field_147003_i + 98, this.field_147009_r + 67, 218, 34, 18, 18);
        if (container.base.coordSlot.isEmpty()) this.func_73729_b(this.field_147003_i + 100, this.field_147009_r + 69, 220, 54, 14, 13);
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        String name = Localization.translate(container.base.func_70005_c_());
        this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
        this.field_146289_q.func_78276_b(Localization.translate("gui.wirelesspump.sent", container.base.getSentLiquidAmount()), 8, 80, 4210752);
    }

    @Override
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_wireless_pump.png");
    }
}
