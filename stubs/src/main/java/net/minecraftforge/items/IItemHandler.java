// Stand-in for Forge's IItemHandler: an inventory seen as numbered slots that take and give items.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Puts a stack into a slot; gives back what did not fit. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Takes up to an amount out of a slot; gives back what was taken. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);
}
