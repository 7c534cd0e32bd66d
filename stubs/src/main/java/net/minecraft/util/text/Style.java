// Stand-in for Minecraft's Style: the colour of a text component.
package net.minecraft.util.text;

public class Style {
    private TextFormatting color;

    /** setColor */
    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }
}
