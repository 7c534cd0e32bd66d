// Stand-in for FML's GameRegistry: tile entity ids and shaped crafting recipes.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    /**
     * A shaped crafting recipe: the pattern's rows, then each character with its item, block or
     * item stack (a stack of damage 32767 matches any damage).
     */
    public static void addShapedRecipe(ResourceLocation name, ResourceLocation group, ItemStack output, Object... params) {
        // Unlike Forge's recipe parser, this reads no mirrored flag, ore dictionary names or
        // ingredients, checks no row widths, ignores the group and does not pass the recipe's name
        // on.
        List<String> rows = new ArrayList<>();
        int i = 0;
        while (i < params.length && params[i] instanceof String) rows.add((String) params[i++]);
        Map<Character, ItemStack> key = new HashMap<>();
        for (; i + 1 < params.length; i += 2) {
            Object in = params[i + 1];
            key.put((Character) params[i], in instanceof ItemStack ? (ItemStack) in
                    : in instanceof Item ? new ItemStack((Item) in, 1, ShapedRecipes.WILDCARD) : new ItemStack((Block) in, 1, ShapedRecipes.WILDCARD));
        }
        int width = rows.get(0).length();
        ItemStack[] ingredients = new ItemStack[width * rows.size()];
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < width; c++) {
                ItemStack in = key.get(rows.get(r).charAt(c));
                if (rows.get(r).charAt(c) != ' ' && in == null) throw new IllegalArgumentException("No item for '" + rows.get(r).charAt(c) + "' in " + name);
                ingredients[c + r * width] = in == null ? ItemStack.field_190927_a : in;
            }
        }
        CraftingManager.register(new ShapedRecipes(width, rows.size(), ingredients, output));
    }

    public static void registerTileEntity(Class<? extends TileEntity> clazz, String key) {
        TileEntity.func_190560_a(key, clazz);
    }

    public static void registerTileEntity(Class<? extends TileEntity> clazz, ResourceLocation key) {
        TileEntity.func_190560_a(key.toString(), clazz);
    }
}
