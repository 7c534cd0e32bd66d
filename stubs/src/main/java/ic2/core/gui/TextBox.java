// Stand-in for IC2's TextBox: an element holding a line of text.
package ic2.core.gui;

import ic2.core.GuiIC2;

public class TextBox extends GuiElement<TextBox> {
    private String text;

    public TextBox(GuiIC2<?> gui, int x, int y, int width, int height, String text) {
        super(gui, x, y, width, height);
        this.text = text;
    }

    public String getText() { return text; }
}
