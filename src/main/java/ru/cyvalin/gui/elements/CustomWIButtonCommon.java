/*
 * An IC2 button with three constructors. The first sends a fixed event number to the screen's tile
 * on a left click. The second takes any click handler. The third adds a texture overlay to a
 * handler.
 */
package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.IClickHandler;
import ic2.core.gui.MouseButton;
import ic2.core.gui.OverlaySupplier;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class CustomWIButtonCommon extends CustomButton {

    public CustomWIButtonCommon(GuiIC2<?> gui, int x, int y, int width, int height, int event) {
        super(gui, x, y, width, height, button -> {
            // Right clicks, and screens whose container base is not a TileEntity, do nothing;
            // event is captured for every later click.
            if (gui.getContainer().base instanceof TileEntity && button == MouseButton.left) {
                IC2.network
                        .get(false)
                        .initiateClientTileEntityEvent((TileEntity) gui.getContainer().base, event);
            }
        });
    }

    public CustomWIButtonCommon(
            GuiIC2<?> gui, int x, int y, int width, int height, IClickHandler handler) {
        super(gui, x, y, width, height, handler);
    }

    public CustomWIButtonCommon(
            GuiIC2<?> gui,
            int x,
            int y,
            int width,
            int height,
            int overlayX,
            int overlayY,
            ResourceLocation texture,
            IClickHandler handler) {
        super(
                gui,
                x,
                y,
                width,
                height,
                new OverlaySupplier(
                        overlayX, overlayY, overlayX + width, overlayY + height),
                texture,
                handler);
    }
}
