// Stand-in for Minecraft's IContainerListener: told when a container's contents change.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IContainerListener {
    /** sendSlotContents */
    void func_71111_a(Container container, int slot, ItemStack stack);
}
