// Stand-in for Minecraft's ShapedRecipes: a pattern of items anywhere in the grid, mirrored or not, making one result.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ShapedRecipes implements IRecipe {
    /** Metadata that matches any damage value. */
    public static final int WILDCARD = 32767;
    private final int width;
    private final int height;
    private final ItemStack[] ingredients;
    private final ItemStack output;

    /** The ingredients row by row; an empty stack is an empty cell. */
    public ShapedRecipes(int width, int height, ItemStack[] ingredients, ItemStack output) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.output = output;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        int w = inv.func_174922_i();
        int h = inv.func_174923_h();
        for (int x = 0; x <= w - width; x++) {
            for (int y = 0; y <= h - height; y++) {
                if (matches(inv, x, y, false) || matches(inv, x, y, true)) return true;
            }
        }
        return false;
    }

    private boolean matches(InventoryCrafting inv, int x0, int y0, boolean mirrored) {
        int w = inv.func_174922_i();
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < inv.func_174923_h(); y++) {
                int rx = x - x0;
                int ry = y - y0;
                ItemStack want = ItemStack.field_190927_a;
                if (rx >= 0 && ry >= 0 && rx < width && ry < height) want = ingredients[(mirrored ? width - 1 - rx : rx) + ry * width];
                ItemStack have = inv.func_70301_a(x + y * w);
                if (want.func_190926_b() != have.func_190926_b()) return false;
                if (!want.func_190926_b() && (want.func_77973_b() != have.func_77973_b()
                        || want.func_77960_j() != WILDCARD && want.func_77960_j() != have.func_77960_j())) return false;
            }
        }
        return true;
    }

    /** getRecipeWidth */
    public int func_192403_f() { return width; }

    /** getRecipeHeight */
    public int func_192404_g() { return height; }

    /** The cells row by row, as given (the game holds them as Ingredients). */
    public ItemStack[] getIngredients() { return ingredients; }

    @Override
    public ItemStack func_77571_b() { return output; }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) { return output.func_77946_l(); }
}
