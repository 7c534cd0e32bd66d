/*
 * Client-side screen for a portable backpack container with two tabs: an inventory tab and a
 * crafting/repair tab. The screen reads the current tab from container.getCurrentTab() every time
 * it draws. The tab buttons do not switch anything locally; they send a container event string to
 * the server, and the screen follows whatever tab the container then reports. The background, the
 * enabled buttons, the energy tooltip and the repair-cost text all branch on that same tab value,
 * so a new tab needs matching cases in each of them.
 */
package ru.cyvalin.gui.items;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.Area;
import ic2.core.init.Localization;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.items.ContainerPortableMultiBackpack;
import ru.cyvalin.gui.elements.CustomWIButtonCommon;
import ru.cyvalin.utils.ElectricUtils;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class GuiPortableMultiBackpack extends GuiIC2<ContainerPortableMultiBackpack> {

    public GuiPortableMultiBackpack(ContainerPortableMultiBackpack container) {
        super(container, 227);

        // Кнопка переключения на вкладку Craft
        addElement(new CustomWIButtonCommon(this, 125, 21, 16, 16,
                (mouseButton) -> IC2.network.get(false).sendContainerEvent(container, "switch_tab_1")
        ).withEnableHandler(() -> {
            // The Craft button sends "switch_tab_1" and is enabled only while tab 0 is shown, so
            // it never fires when its own tab is already open.
            return container.getCurrentTab() == 0;
        }).withTooltip(Localization.translate("gui.multibackpack.craft")));

        // Кнопка переключения на вкладку Inventory
        addElement(new CustomWIButtonCommon(this, 105, 21, 16, 16,
                (mouseButton) -> IC2.network.get(false).sendContainerEvent(container, "switch_tab_0")
        ).withEnableHandler(() -> {
            // Mirrors the Craft button: it sends "switch_tab_0" and is enabled only from tab 1.
            return container.getCurrentTab() == 1;
        }).withTooltip(Localization.translate("gui.multibackpack.inventory")));

        // Индикатор энергии
        addElement((
                new Area(this, 32, 23, 39, 12)
        ).withTooltip(() -> {
            // The tooltip is rebuilt on each request from the stack's current charge and max
            // charge, both passed through GUIUtility.formatNumber and followed by the translated
            // EU unit.
            ItemStack stack = container.base.getActualStack();
            return GUIUtility.formatNumber(ElectricUtils.getCharge(stack)) + " / " + GUIUtility.formatNumber(ElectricUtils.getMaxCharge(stack)) + " " + Localization.translate("ic2.generic.text.EU");
        }).withEnableHandler(() -> {
            // Enabled only on tab 0, the only tab that draws the gauge in this same 32,23 39x12
            // rectangle.
            return container.getCurrentTab() == 0;
        }));
    }

    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        bindTexture();
        this.func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);

        switch (container.getCurrentTab()) {
            case 0: // Inventory Slots
                //Inv Slots
                for (int row = 0; row < container.base.getType().getInvSize() / 9; row++) {
                    // Draws one strip per full row of nine slots: getInvSize() of 27 gives rows 0
                    // to 2 at y offsets 50, 68 and 86, and integer division means a leftover under
                    // nine gets no strip.
                    this.func_73729_b(field_147003_i + 7, field_147009_r + 50 + row * 18, 7, 230, 162, 18);
                }
                this.func_73729_b(field_147003_i + 79, field_147009_r + 20, 179, 30, 18, 18); //Discharging Slot
                // The charging icon is drawn over the slot only when func_190926_b on the slot's
                // stack and func_111238_b on the slot both return true.
                if (container.chargeSlot.func_75211_c().func_190926_b() && container.chargeSlot.func_111238_b())
                    this.func_73729_b(field_147003_i + 84, field_147009_r + 22, 200, 32, 8, 14); //Charging Icon

                // These are the same positions as the two tab buttons; tab 1 draws them from
                // swapped texture regions (179,109 and 197,91), so the two icons change look with
                // the tab.
                this.func_73729_b(field_147003_i + 105, field_147009_r + 21, 179, 91, 16, 16); // Bright
                this.func_73729_b(field_147003_i + 125, field_147009_r + 21, 197, 109, 16, 16); // Panel
                this.func_73729_b(field_147003_i + 32, field_147009_r + 23, 179, 63, 39, 12);
                // The gauge fill width is the gaugeEnergyScaled result for a limit of 37, plus
                // one, starting one pixel inside the 39x12 frame; a result of 18 gives a 19-pixel
                // bar.
                int scale = ElectricUtils.gaugeEnergyScaled(this.container.base.getActualStack(), 37);
                this.func_73729_b(field_147003_i + 32 + 1, field_147009_r + 23 + 1, 180, 77, scale + 1, 10);
                break;
            case 1: // Crafting Slots
                //Crafting grid
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 3; col++) {
                        // The 3x3 grid uses 18-pixel cells from offset 29,26, so column 2, row 2
                        // lands at 65,62.
                        this.func_73729_b(field_147003_i + 29 + col * 18, field_147009_r + 26 + row * 18, 179, 30, 18, 18);
                    }
                }
                this.func_73729_b(field_147003_i + 113, field_147009_r + 42, 211, 29, 22, 22); //Result

                // Repair icons
                this.func_73729_b(field_147003_i + 29, field_147009_r + 94, 179, 30, 18, 18); //Input 1 Slot
                this.func_73729_b(field_147003_i + 65, field_147009_r + 94, 179, 30, 18, 18); //Input 2 Slot
                this.func_73729_b(field_147003_i + 115, field_147009_r + 94, 179, 30, 18, 18); //Result Slot
                this.func_73729_b(field_147003_i + 49, field_147009_r + 96, 193, 13, 13, 13); //Plus
                this.func_73729_b(field_147003_i + 88, field_147009_r + 96, 209, 12, 22, 15); //Arrow
                // This second arrow sits between the crafting grid and the 22x22 result frame; the
                // one above points along the repair row.
                this.func_73729_b(field_147003_i + 87, field_147009_r + 45, 209, 12, 22, 15); //Arrow

                this.func_73729_b(field_147003_i + 125, field_147009_r + 21, 197, 91, 16, 16); // Panel
                this.func_73729_b(field_147003_i + 105, field_147009_r + 21, 179, 109, 16, 16); // Bright
                break;
        }
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        super.drawForegroundLayer(mouseX, mouseY);
        // The title is the translated name of container.base, centered: x is half of
        // field_146999_f minus what func_78256_a reports for the name, so 176 and 60 give 58.
        String name = Localization.translate(container.base.func_70005_c_());
        field_146289_q.func_78276_b(name, (field_146999_f - field_146289_q.func_78256_a(name)) / 2, 6, 4210752);

        // Отображаем стоимость ремонта
        if (container.getCurrentTab() == 1) {
            // The cost line appears only on tab 1, and only when func_190926_b is false for both
            // repair input stacks.
            if (!container.repairInputSlot1.func_75211_c().func_190926_b() &&
                    !container.repairInputSlot2.func_75211_c().func_190926_b()) {
                // The cost shows green only when maximumCost is above zero and either the
                // field_75098_d flag is set or field_71068_ca is at least the cost. A cost of 5
                // with 3 and the flag off is red, and a cost of 0 is always red.
                boolean canAfford = container.maximumCost > 0 &&
                        (field_146297_k.field_71439_g.field_71075_bZ.field_75098_d ||
                                field_146297_k.field_71439_g.field_71068_ca >= container.maximumCost);

                field_146289_q.func_78276_b(
                        Localization.translate("gui.multibackpack.repair.cost") + ": " + container.maximumCost,
                        29, 116,
                        canAfford ? 0x55FF55 : 0xFF5555
                );
            }
        }
    }

    /**
     * The texture coordinates used in drawBackgroundAndTitle refer to regions of this
     * gui_backpack.png image.
     */
    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_backpack.png");
    }
}
