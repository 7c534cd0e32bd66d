/*
 * Draws up to four text lines on the front of an energy display block: the neighbour's name,
 * stored versus capacity EU, a fill percentage, and heat. The tile's info string is parsed first,
 * then the lines and their colours are built. Next the matrix is moved to the block centre and
 * turned to the facing. Finally each line is scaled to fit and stacked, centred on the face.
 */
package ru.cyvalin.renderers;

import ic2.core.init.Localization;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.tileentities.othertes.TileEnergyDisplay;
import ru.cyvalin.utils.GUIUtility;

@SideOnly(Side.CLIENT)
public class TileEnergyDisplayRenderer extends TileEntitySpecialRenderer<TileEnergyDisplay> {

    @Override
    public void func_192841_a(TileEnergyDisplay te, double x, double y, double z,
                       float partialTicks, int destroyStage, float alpha) {

        // ── данные ────────────────────────────────────────────────────────────────
        String allInfo   = te.getDisplayInfo();
        // Info is a list of '|'-separated entries of the form heat&value or eu&stored+capacity.
        // For example, eu&500+1000|heat&20 gives 500 stored, 1000 capacity and heat 20.
        String infoHeat  = null;
        double storedEU  = 0;
        double capacityEU= 0;
        boolean hasEU    = false;

        if (allInfo != null) {
            for (String infoLine : allInfo.split("\\|")) {
                if (infoLine.startsWith("heat")) {
                    infoHeat = infoLine.split("&")[1];
                } else if (infoLine.startsWith("eu")) {
                    String[] euLine = infoLine.split("&")[1].split("\\+");
                    storedEU   = Double.parseDouble(euLine[0]);
                    capacityEU = Double.parseDouble(euLine[1]);
                    hasEU = true;
                }
            }
        }

        // ── строки ────────────────────────────────────────────────────────────────
        String[] lines  = new String[4];
        int[]    colors = new int[4];
        int      count  = 0;

        String name = te.getNeighborName() != null
                ? Localization.translate(te.getNeighborName()) : "---";
        // Names longer than 22 characters are cut to 21 characters plus '...'.
        if (name.length() > 22) name = name.substring(0, 21) + "...";
        lines[count] = name; colors[count] = 0x404040; count++;

        if (hasEU) {
            lines[count] = GUIUtility.formatNumber(storedEU) + " / " + GUIUtility.formatNumber(capacityEU) + " EU";
            colors[count] = 0x404040; count++;

            // A value of -1 marks zero or negative capacity and shows grey NO DATA. Otherwise a
            // value under 20 is red, under 50 is orange and anything higher is green, so 500 of
            // 1000 (50) is green.
            int pct = capacityEU > 0 ? (int)(storedEU / capacityEU * 100) : -1;
            lines[count] = pct >= 0 ? pct + "%" : "NO DATA";
            colors[count] = pct < 0 ? 0x888888 : pct < 20 ? 0xFF5555 : pct < 50 ? 0xFFAA00 : 0x55FF55;
            count++;
        }

        if (infoHeat != null) {
            lines[count] = Localization.translate("wi.gui.info.heat")
                    + ": " + GUIUtility.formatNumber(Double.parseDouble(infoHeat)) + " HU";
            colors[count] = 0xFF8800; count++;
        }

        // ── рендер на лицевой стороне блока ──────────────────────────────────────
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);

        // ── поворот под EnumFacing ───────────────────────────────────────────────
        switch (te.getFacing()) {
            // SOUTH falls to the default branch and needs no turn. The other cases rotate the text
            // plane so it faces outward on that side.
            case NORTH: GlStateManager.func_179114_b(180f, 0f, 1f, 0f); break;
            case EAST:  GlStateManager.func_179114_b(90f,  0f, 1f, 0f); break;
            case WEST:  GlStateManager.func_179114_b(-90f, 0f, 1f, 0f); break;
            case UP:    GlStateManager.func_179114_b(-90f, 1f, 0f, 0f); break;
            case DOWN:  GlStateManager.func_179114_b(90f,  1f, 0f, 0f); break;
            default: break;
        }

        // The text is moved 0.51 from the centre so it sits just in front of the face rather than
        // inside the block.
        GlStateManager.func_179137_b(0, 0, 0.51);
        // Lighting is off so the text keeps its set colour.
        GlStateManager.func_179140_f();

        FontRenderer fontRenderer = this.func_147498_b();

        // константы
        final float GAP = 0.045f;

        // 1. Считаем per-line scale f(width) и общую высоту блока
        float[] scales = new float[count];
        float totalHeight = 0;
        for (int i = 0; i < count; i++) {
            // The width is at least 1 so the division stays finite for an empty line.
            int w = Math.max(fontRenderer.func_78256_a(lines[i]), 1);
            scales[i] = Math.min(0.02f, 0.85f / w);
            totalHeight += fontRenderer.field_78288_b * scales[i];
        }
        totalHeight += GAP * (count - 1);

        // Starting at half the total height centres the whole stack vertically on the face.
        float worldY = totalHeight / 2f;

        for (int i = 0; i < count; i++) {
            int w      = fontRenderer.func_78256_a(lines[i]);
            // The world offset is divided by the line's own scale to convert it to font units. For
            // example, 0.2 at scale 0.02 becomes -10.
            int localY = Math.round(-worldY / scales[i]);

            GlStateManager.func_179094_E();
            // The negative Y scale flips the font's downward y axis so the text reads upright.
            GlStateManager.func_179152_a(scales[i], -scales[i], scales[i]);

            // Starting at -w / 2 centres each line horizontally.
            fontRenderer.func_78276_b(lines[i], -w / 2, localY, colors[i]);

            GlStateManager.func_179121_F();

            worldY -= fontRenderer.field_78288_b * scales[i] + GAP;
        }

        GlStateManager.func_179145_e();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }
}
