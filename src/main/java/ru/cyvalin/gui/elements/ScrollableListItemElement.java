/*
 * An entry type for IC2 scrollable lists, implementing ScrollableList.IListItem; the GUI given to
 * the constructor is not stored.
 */
package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.gui.MouseButton;
import ic2.core.gui.ScrollableList;

public class ScrollableListItemElement implements ScrollableList.IListItem {

    public ScrollableListItemElement(GuiIC2<?> gui) {
    }

    public void onClick(MouseButton mouseButton) {
    }

    public String func_176610_l() {
        return null;
    }
}
