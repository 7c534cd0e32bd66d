// Stand-in for IC2's Area: a region of a screen with a tooltip.
package ic2.core.gui;

import ic2.core.GuiIC2;

public class Area extends GuiElement<Area> {
    public Area(GuiIC2<?> gui, int x, int y, int width, int height) { super(gui, x, y, width, height); }
}
