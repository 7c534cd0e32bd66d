// Stand-in for Minecraft's ITextComponent: a chat message made of parts.
package net.minecraft.util.text;

public interface ITextComponent {
    /** setStyle */
    ITextComponent func_150255_a(Style style);

    /** appendSibling */
    ITextComponent func_150257_a(ITextComponent component);

    /** appendText */
    ITextComponent func_150258_a(String text);

    /** getUnformattedText: the plain text of this part and those appended. */
    String func_150260_c();
}
