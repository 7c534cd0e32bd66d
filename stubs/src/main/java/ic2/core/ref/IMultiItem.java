// Stand-in for IC2's IMultiItem: an item with variants, each given as a stack by its type or name.
package ic2.core.ref;

import net.minecraft.item.ItemStack;

public interface IMultiItem<T> {
    ItemStack getItemStack(T type);

    ItemStack getItemStack(String variant);
}
