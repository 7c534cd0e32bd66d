/*
 * An IC2 button that draws its text in the same near-white 0xFAFAFA wherever the mouse is.
 */
package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.IClickHandler;

public class CustomWIButtonWT extends CustomButton {

    public CustomWIButtonWT(GuiIC2<?> gui, int x, int y, int width, int height, IClickHandler handler) {
        super(gui, x, y, width, height, handler);
    }

    @Override
    protected int getTextColor(int mouseX, int mouseY) {
        return 0xFAFAFA;
    }
}
