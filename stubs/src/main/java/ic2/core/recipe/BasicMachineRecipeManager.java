// Stand-in for IC2's BasicMachineRecipeManager: a machine's recipes kept in a map by input, an item matched against each input in turn.
package ic2.core.recipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ic2.api.recipe.IBasicMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.MachineRecipe;
import ic2.api.recipe.MachineRecipeResult;
import ic2.core.util.StackUtil;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class BasicMachineRecipeManager implements IBasicMachineRecipeManager {
    private final Map<IRecipeInput, MachineRecipe<IRecipeInput, Collection<ItemStack>>> recipes = new LinkedHashMap<>();

    @Override
    public boolean addRecipe(IRecipeInput input, Collection<ItemStack> output, NBTTagCompound metadata, boolean replace) {
        IRecipeInput overlapping = null;
        for (IRecipeInput present : recipes.keySet()) {
            for (ItemStack stack : input.getInputs()) if (present.matches(stack)) overlapping = present;
        }
        if (overlapping != null) {
            if (!replace) return false;
            recipes.remove(overlapping);
        }
        recipes.put(input, new MachineRecipe<>(input, copy(output), metadata));
        return true;
    }

    @Override
    public MachineRecipeResult<IRecipeInput, Collection<ItemStack>, ItemStack> apply(ItemStack input, boolean acceptTest) {
        if (StackUtil.isEmpty(input)) return null;
        for (MachineRecipe<IRecipeInput, Collection<ItemStack>> recipe : recipes.values()) {
            int amount = recipe.getInput().getAmount();
            if (!recipe.getInput().matches(input)) continue;
            if (!acceptTest && input.func_190916_E() < amount) return null;
            ItemStack left = input.func_77946_l();
            left.func_190918_g(amount);
            return new MachineRecipeResult<>(recipe, copy(recipe.getOutput()), left.func_190926_b() ? ItemStack.field_190927_a : left);
        }
        return null;
    }

    private static List<ItemStack> copy(Collection<ItemStack> stacks) {
        List<ItemStack> copies = new ArrayList<>();
        for (ItemStack stack : stacks) copies.add(stack.func_77946_l());
        return copies;
    }
}
