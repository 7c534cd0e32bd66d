package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.IClickHandler;
import ic2.core.gui.OverlaySupplier;

import net.minecraft.util.ResourceLocation;

/**
 * Dark-text sibling of CustomWIButtonWT, for buttons drawn on a light background.
 */
public class CustomWIButtonBT extends CustomButton {

    public CustomWIButtonBT(GuiIC2<?> gui, int x, int y, int width, int height, IClickHandler handler) {
        super(gui, x, y, width, height, handler);
    }

    /**
     * The overlay region starts at textureX, textureY and has the button's width and height.
     */
    public CustomWIButtonBT(GuiIC2<?> gui, int x, int y, int width, int height, int textureX, int textureY,
            ResourceLocation texture, IClickHandler handler) {
        super(gui, x, y, width, height, new OverlaySupplier(textureX, textureY, textureX + width, textureY + height),
                texture, handler);
    }

    @Override
    protected int getTextColor(int mouseX, int mouseY) {
        return 4210752;
    }
}
