// Stand-in for AE2's IItemDefinition: one of AE2's items (an item and a damage value).
package appeng.api.definitions;

import java.util.Optional;

import net.minecraft.item.ItemStack;

public interface IItemDefinition {
    Optional<ItemStack> maybeStack(int stackSize);

    boolean isSameAs(ItemStack comparableStack);
}
