// Stand-in for IC2's IRecipeInput: the input side of a machine recipe, an item test and the amount the recipe takes.
package ic2.api.recipe;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IRecipeInput {
    boolean matches(ItemStack subject);

    int getAmount();

    List<ItemStack> getInputs();
}
