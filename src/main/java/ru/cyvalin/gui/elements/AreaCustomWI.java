package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.gui.GuiElement;

import java.util.List;
import java.util.function.Supplier;

/**
 * An area whose tooltip has several lines, read from the supplier on every hover.
 */
public class AreaCustomWI extends GuiElement<AreaCustomWI> {

    private final Supplier<List<String>> lines;

    public AreaCustomWI(GuiIC2<?> gui, int x, int y, int width, int height, Supplier<List<String>> lines) {
        super(gui, x, y, width, height);
        this.lines = lines;
    }

    @Override
    protected String getToolTip() {
        return String.join("\n", lines.get());
    }
}
