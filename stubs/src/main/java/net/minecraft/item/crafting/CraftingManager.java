// Stand-in for Minecraft's CraftingManager: the crafting recipes, and the result a grid makes.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CraftingManager {
    private static final List<IRecipe> RECIPES = new ArrayList<>();

    /** Host: adds a recipe, as the game's recipe files would. */
    public static void register(IRecipe recipe) { RECIPES.add(recipe); }

    /** Host: the recipes added, in order. */
    public static List<IRecipe> recipes() { return RECIPES; }

    /** findMatchingResult: the result of the first recipe the grid matches, or the empty stack. */
    public static ItemStack func_82787_a(InventoryCrafting inv, World world) {
        for (IRecipe recipe : RECIPES) if (recipe.func_77569_a(inv, world)) return recipe.func_77572_b(inv);
        return ItemStack.field_190927_a;
    }
}
