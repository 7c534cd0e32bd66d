// Stand-in for Minecraft's IRecipe: a crafting recipe over a crafting grid.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IRecipe {
    /** matches */
    boolean func_77569_a(InventoryCrafting inv, World world);

    /** getRecipeOutput */
    ItemStack func_77571_b();

    /** getCraftingResult */
    ItemStack func_77572_b(InventoryCrafting inv);
}
