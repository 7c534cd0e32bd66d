/*
 * IC2 screen paired with ContainerArmorConfigurator, leaving the screen size to the one-argument
 * superclass constructor.
 */
package ru.cyvalin.items.tools.inv;

import ic2.core.GuiIC2;

import net.minecraft.util.ResourceLocation;

public class GuiArmorConfigurator extends GuiIC2<ContainerArmorConfigurator> {

    public GuiArmorConfigurator(ContainerArmorConfigurator container){
        super(container);
    }

    @Override
    protected ResourceLocation getTexture() {
        return null;
    }
}
