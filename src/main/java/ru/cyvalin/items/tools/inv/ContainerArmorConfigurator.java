/*
 * Container for an InventoryArmorConfigurator, built on IC2's hand-held inventory container; only
 * the inventory reaches the superclass constructor.
 */
package ru.cyvalin.items.tools.inv;

import ic2.core.item.ContainerHandHeldInventory;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerArmorConfigurator extends ContainerHandHeldInventory<InventoryArmorConfigurator> {

    public ContainerArmorConfigurator(EntityPlayer player, InventoryArmorConfigurator base) {
        super(base);
    }
}
