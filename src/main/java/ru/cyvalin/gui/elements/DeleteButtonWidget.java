package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.gui.IClickHandler;
import ic2.core.gui.MouseButton;

/**
 * Кликабельная прямоугольная область с текстом-крестиком "X".
 */
public class DeleteButtonWidget implements WidgetScrollableList.IClickableWidget {
    private final int width;
    private final int height;
    private final IClickHandler handler;

    public DeleteButtonWidget(int width, int height, IClickHandler handler) {
        this.width = width;
        this.height = height;
        this.handler = handler;
    }

    @Override
    public void draw(GuiIC2<?> gui, int x, int y, int mouseX, int mouseY) {
        // Hover bounds are inclusive at both ends. The list hands x and y shifted back by the
        // screen's corner, as its drawing adds it again; the mouse is relative to the corner.
        int left = x + gui.getGuiLeft(), top = y + gui.getGuiTop();
        boolean hovered =
                mouseX >= left && mouseX <= left + width && mouseY >= top && mouseY <= top + height;
        int borderColor = hovered ? 0xFFAAAAAA : 0xFF555555;

        // Граница
        gui.drawColoredRect(x, y, width, 1, 0xFF555555);
        // Top and bottom edges stay dark; only the side edges lighten on hover.
        gui.drawColoredRect(x, y + height - 1, width, 1, 0xFF555555);
        gui.drawColoredRect(x, y, 1, height, borderColor);
        gui.drawColoredRect(x + width - 1, y, 1, height, borderColor);

        // Красный, ярче при наведении
        int color = hovered ? 0xFFFF0000 : 0xFFAA0000;

        // Текст "X" по центру
        int textX = x + (width - 4) / 2; // 4px — приблизительная ширина символа
        int textY = y + (height - 8) / 2; // 8px — высота строки
        gui.drawString(textX, textY, "X", color, false);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Every mouse button is forwarded; any filtering is left to the handler.
     */
    @Override
    public void onClick(MouseButton mouse) {
        handler.onClick(mouse);
    }
}
