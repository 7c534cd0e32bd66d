// Stand-in for Minecraft's FurnaceRecipes: what each item smelts into (the vanilla list, as far as the host has the items).
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class FurnaceRecipes {
    private static final FurnaceRecipes SMELTING_BASE = new FurnaceRecipes();
    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();

    private FurnaceRecipes() {
        func_151393_a(Blocks.field_150366_p, new ItemStack(Items.field_151042_j), 0.7F);
    }

    /** instance */
    public static FurnaceRecipes func_77602_a() { return SMELTING_BASE; }

    /** addSmeltingRecipeForBlock */
    public void func_151393_a(Block input, ItemStack output, float experience) { func_151396_a(Item.func_150898_a(input), output, experience); }

    /** addSmelting */
    public void func_151396_a(Item input, ItemStack output, float experience) { func_151394_a(new ItemStack(input, 1, 32767), output, experience); }

    /** addSmeltingRecipe */
    public void func_151394_a(ItemStack input, ItemStack output, float experience) { smeltingList.put(input, output); }

    /** getSmeltingResult: the result kept in the list (not a copy), or the empty stack. */
    public ItemStack func_151395_a(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> e : smeltingList.entrySet()) {
            ItemStack in = e.getKey();
            if (in.func_77973_b() == stack.func_77973_b() && (in.func_77960_j() == 32767 || in.func_77960_j() == stack.func_77960_j())) return e.getValue();
        }
        return ItemStack.field_190927_a;
    }
}
