// Stand-in for AE2's IAEItemStack: a kind of item with a count that may pass an int.
package appeng.api.storage.data;

import net.minecraft.item.ItemStack;

public interface IAEItemStack {
    long getStackSize();

    IAEItemStack setStackSize(long stackSize);

    IAEItemStack copy();

    /** An item stack of this kind and count. */
    ItemStack createItemStack();
}
