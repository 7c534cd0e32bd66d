// Stand-in for Minecraft's FontRenderer: 6 pixels a character, 9 a line; the host keeps the strings drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** FONT_HEIGHT */
    public int field_78288_b = 9;
    /** Host: the strings drawn, in order. */
    public final List<String> drawn = new ArrayList<>();
    /** Host: the colour of each string drawn, in the same order. */
    public final List<Integer> colors = new ArrayList<>();

    /** getStringWidth: colour codes take no room. */
    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++;
            else width += 6;
        }
        return width;
    }

    /** drawString */
    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text);
        colors.add(color);
        return x + func_78256_a(text);
    }

    /** drawStringWithShadow */
    public int func_175063_a(String text, float x, float y, int color) { return func_78276_b(text, (int) x, (int) y, color); }

    /** drawString with float position and shadow */
    public int func_175065_a(String text, float x, float y, int color, boolean shadow) { return func_78276_b(text, (int) x, (int) y, color); }
}
