package ru.cyvalin.container;

import ic2.core.ContainerBase;

import net.minecraft.inventory.IInventory;

/**
 * The IC2 container of the scrollable EU point screen; it shows no slots.
 */
public class ContainerEuPointScrollable extends ContainerBase<IInventory> {
    public ContainerEuPointScrollable(IInventory base) {
        super(base);
    }
}
