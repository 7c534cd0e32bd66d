/*
 * IC2 client screen for a ContainerEuPointScrollable, which returns a null texture from
 * getTexture.
 */
package ru.cyvalin.gui;

import ic2.core.GuiIC2;

import net.minecraft.util.ResourceLocation;

import ru.cyvalin.container.ContainerEuPointScrollable;

public class GuiEuPointScrollable extends GuiIC2<ContainerEuPointScrollable> {
    public GuiEuPointScrollable(ContainerEuPointScrollable cont) {
        // The two numbers are passed to the superclass as the screen width and height.
        super(cont, 175,166);
    }

    protected ResourceLocation getTexture() {
        return null;
    }
}
