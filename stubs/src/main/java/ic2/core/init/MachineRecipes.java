// Stand-in for IC2's machine recipe loading at its start: makes the compressor's and the ore washing plant's recipe managers and adds IC2's plainest recipe to each.
package ic2.core.init;

import ic2.api.item.IC2Items;
import ic2.api.recipe.Recipes;
import ic2.core.recipe.BasicMachineRecipeManager;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class MachineRecipes {
    private MachineRecipes() { }

    /** Runs once IC2's items are made. */
    public static void init() {
        Recipes.compressor = new BasicMachineRecipeManager();
        Recipes.oreWashing = new BasicMachineRecipeManager();
        // nine iron plates into a dense iron plate
        Recipes.compressor.addRecipe(Recipes.inputFactory.forStack(stack("plate", "iron", 9)), null, false, stack("plate", "dense_iron", 1));
        // crushed iron ore and 1000 mB of water into purified crushed iron ore, two small piles of iron dust and stone dust
        NBTTagCompound water = new NBTTagCompound();
        water.func_74768_a("amount", 1000);
        Recipes.oreWashing.addRecipe(Recipes.inputFactory.forStack(stack("crushed", "iron", 1)), water, false,
                stack("purified", "iron", 1), stack("dust", "small_iron", 2), stack("dust", "stone", 1));
    }

    private static ItemStack stack(String name, String variant, int count) {
        ItemStack stack = IC2Items.getItem(name, variant);
        stack.func_190920_e(count);
        return stack;
    }
}
