// Stand-in for IC2's IRecipeInputFactory: makes recipe inputs.
package ic2.api.recipe;

import net.minecraft.item.ItemStack;

public interface IRecipeInputFactory {
    /** An input matching the stack's item and meta, taking as many as the stack holds. */
    IRecipeInput forStack(ItemStack stack);
}
