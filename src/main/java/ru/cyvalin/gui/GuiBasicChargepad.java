/*
 * Client-side screen for the basic chargepad container. The constructor adds an energy bar fed by
 * the container's base and a small hover area with two translated lines. The drawing methods paint
 * the texture from getTexture, then one slot background per armor slot, then the centred,
 * translated name of the base.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;
import ic2.core.gui.EnergyGauge;
import ic2.core.init.Localization;
import ic2.core.slot.ArmorSlot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerBasicChargepad;
import ru.cyvalin.gui.elements.AreaCustomWI;

@SideOnly(Side.CLIENT)
public class GuiBasicChargepad extends GuiIC2<ContainerBasicChargepad> {
    public GuiBasicChargepad(ContainerBasicChargepad container) {
        super(container, 211);
        // The x value (field_146999_f - 24) / 2 centres a 24-pixel-wide span, and y is fixed at
        // 25.
        this.addElement(EnergyGauge.asBar(this, (this.field_146999_f - 24) / 2, 25, container.base));
        // Each call to the supplier builds a new list holding the translations of info1 and then
        // info3.
        this.addElement(new AreaCustomWI(this, 4, 4, 10, 10, () -> {
            List<String> list = new ArrayList<String>();
            list.add(Localization.translate("gui.chargepad.info1"));
            list.add(Localization.translate("gui.chargepad.info3"));
            return list;
        }));
    }

    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        // one slot background per armor slot
        for (int col = 0; col < ArmorSlot.getCount(); ++col) {
            this.func_73729_b(this.field_147003_i + 52 + col * 18, this.field_147009_r + 104, 177, 57, 18, 18);
        }
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        // The superclass call runs first, so the name is drawn over the inherited foreground.
        super.drawForegroundLayer(mouseX, mouseY);
        String name = Localization.translate(this.container.base.func_70005_c_());
        // The x value subtracts the name's measured width before halving, which centres the title.
        this.field_146289_q.func_78276_b(name, (this.field_146999_f - this.field_146289_q.func_78256_a(name)) / 2, 6, 4210752);
    }

    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_wchargepad.png");
    }
}
