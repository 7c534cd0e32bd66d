/*
 * Client-side screen for a wireless bus tile, with a main panel and a narrow side panel both cut
 * from one texture. The background pass draws both panels and then nine filter slot frames at the
 * positions in ContainerWirelessBus.FILTER_X and FILTER_Y. Slots at or beyond the tile's available
 * count are washed out. The foreground pass writes the localized title and a used/max line, both
 * read from the tile on each frame.
 */
package ru.cyvalin.gui.ae2;

import ic2.core.init.Localization;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ae2.ContainerWirelessBus;
import ru.cyvalin.tileentities.ae2.TileWirelessBusBase;

@SideOnly(Side.CLIENT)
public class GuiWirelessBus extends GuiContainer {

    private static final ResourceLocation BACKGROUND =
            new ResourceLocation("cyvalin", "textures/gui/gui_wireless_bus.png");

    private static final int MAIN_W = 176;
    private static final int COL_W = 35;
    /**
     * Top-left corner of the 18 by 18 slot frame inside BACKGROUND; every filter slot reuses this
     * one sprite.
     */
    private static final int SLOT_U = 79;
    private static final int SLOT_V = 39;
    private static final int SLOT_SIZE = 18;

    private final TileWirelessBusBase tile;
    private final String titleKey;

    public GuiWirelessBus(ContainerWirelessBus container, TileWirelessBusBase tile, String titleKey) {
        super(container);
        this.tile = tile;
        this.titleKey = titleKey;
        // 211 is MAIN_W 176 plus the 3-pixel gap plus the 32-pixel side panel, so the screen spans
        // both regions drawn in the background pass.
        this.field_146999_f = 211;
        this.field_147000_g = 184;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(BACKGROUND);

        func_73729_b(field_147003_i, field_147009_r, 0, 0, MAIN_W, field_147000_g);
        // The side panel starts 3 pixels right of the main panel and takes its pixels from u 179,
        // v 0, 32 wide and 86 tall.
        func_73729_b(field_147003_i + MAIN_W + 3, field_147009_r, 179, 0, 32, 86);

        // Slots with index below active are drawn plain and the rest are covered; with active 4,
        // slots 0 to 3 are plain and 4 to 8 are washed out.
        int active = tile.availableSlots();
        for (int i = 0; i < 9; i++) {
            drawSlotFromTexture(ContainerWirelessBus.FILTER_X[i], ContainerWirelessBus.FILTER_Y[i], i < active);
        }
    }

    private void drawSlotFromTexture(int x, int y, boolean enabled) {
        // Shifted one pixel up and left, so the 18-pixel frame surrounds the slot position rather
        // than starting at it.
        int sx = field_147003_i + x - 1;
        int sy = field_147009_r + y - 1;

        field_146297_k.func_110434_K().func_110577_a(BACKGROUND);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        func_73729_b(sx, sy, SLOT_U, SLOT_V, SLOT_SIZE, SLOT_SIZE);

        if (!enabled) {
            // Полупрозрачная светлая заливка поверх отключённого слота
            func_73734_a(sx, sy, sx + SLOT_SIZE, sy + SLOT_SIZE, 0x66FFFFFF);

            // Возвращаем цвет после заливки
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String title = Localization.translate(titleKey);
        // The title is centred across MAIN_W, not the full 211 width; a 100-pixel title starts at
        // (176 - 100) / 2 = 38.
        field_146289_q.func_78276_b(title, (MAIN_W - field_146289_q.func_78256_a(title)) / 2, 6, 0x404040);

        int used = tile.getUsedSlots();
        int max = tile.getMaxSlots();
        String limit = Localization.translate("wi.gui.wireless.bus.limit") + " " + used + " / " + max;
        // Red as soon as used reaches max: 9 / 9 is red, 8 / 9 stays grey.
        int color = used >= max ? 0xCC0000 : 0x404040;
        field_146289_q.func_78276_b(limit, 8, 88, color);
    }
}
