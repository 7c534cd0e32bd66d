// Stand-in for IC2's RecipeInputItemStack: a recipe input matching one item (and meta), a given amount of it.
package ic2.core.recipe;

import java.util.Collections;
import java.util.List;

import ic2.api.recipe.IRecipeInput;
import net.minecraft.item.ItemStack;

public class RecipeInputItemStack implements IRecipeInput {
    private final ItemStack input;

    public RecipeInputItemStack(ItemStack input) { this.input = input.func_77946_l(); }

    @Override
    public boolean matches(ItemStack subject) { return subject.func_77973_b() == input.func_77973_b() && subject.func_77960_j() == input.func_77960_j(); }

    @Override
    public int getAmount() { return input.func_190916_E(); }

    @Override
    public List<ItemStack> getInputs() { return Collections.singletonList(input); }
}
