// Stand-in for Advanced Solar Panels' molecular transformer recipes: kept in a map by input, an item matched against each input in turn.
package com.chocohead.advsolar;

import java.util.LinkedHashMap;
import java.util.Map;

import ic2.api.recipe.MachineRecipe;
import ic2.api.recipe.MachineRecipeResult;
import ic2.core.util.StackUtil;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class MolecularTransformerRecipeManager implements IMolecularTransformerRecipeManager {
    private final Map<Input, MachineRecipe<Input, ItemStack>> recipes = new LinkedHashMap<>();

    @Override
    public boolean addRecipe(Input input, ItemStack output, NBTTagCompound metadata, boolean replace) {
        Input overlapping = null;
        for (Input present : recipes.keySet()) {
            for (ItemStack stack : input.input.getInputs()) if (present.input.matches(stack)) overlapping = present;
        }
        if (overlapping != null) {
            if (!replace) return false;
            recipes.remove(overlapping);
        }
        recipes.put(input, new MachineRecipe<>(input, output.func_77946_l()));
        return true;
    }

    @Override
    public MachineRecipeResult<Input, ItemStack, ItemStack> apply(ItemStack input, boolean acceptTest) {
        if (StackUtil.isEmpty(input)) return null;
        for (MachineRecipe<Input, ItemStack> recipe : recipes.values()) {
            int amount = recipe.getInput().input.getAmount();
            if (!recipe.getInput().input.matches(input)) continue;
            if (!acceptTest && input.func_190916_E() < amount) return null;
            ItemStack left = input.func_77946_l();
            left.func_190918_g(amount);
            return new MachineRecipeResult<>(recipe, recipe.getOutput().func_77946_l(), left.func_190926_b() ? ItemStack.field_190927_a : left);
        }
        return null;
    }
}
