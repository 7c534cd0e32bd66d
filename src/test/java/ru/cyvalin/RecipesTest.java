/*
 * Boots the mod once and checks that crafting grids make the mod's items. It checks that a pattern
 * is found wherever it lies in the grid, and that a receiver upgrade accepts only the tier below
 * it. It then builds every block and item the mod registers, finds the shaped recipe for each,
 * places that recipe's own ingredients into a 3 by 3 grid, and checks that the grid crafts the
 * same stack.
 */
package ru.cyvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.api.item.IC2Items;
import ic2.core.block.BlockTileEntity;
import ic2.core.block.ITeBlock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecipesTest {
    @BeforeAll
    static void boot() {
        Play.reset();
    }

    /**
     * Fills the 3 by 3 grid row by row from the first cell, leaving any cells not given empty. The
     * container exists only because the crafting inventory needs one.
     */
    static InventoryCrafting grid(ItemStack... cells) {
        InventoryCrafting grid = new InventoryCrafting(new Container() {
            public boolean func_75145_c(EntityPlayer player) { return true; }
        }, 3, 3);
        for (int i = 0; i < cells.length; i++) grid.func_70299_a(i, cells[i]);
        return grid;
    }

    @Test
    void aGridOfIc2AndVanillaPartsCraftsTheModsItemWhereverThePatternLies() {
        ItemStack gold = new ItemStack(Items.field_151043_k);
        ItemStack circuit = IC2Items.getItem("crafting", "circuit");
        ItemStack e = ItemStack.field_190927_a;
        // The pattern sits in the second row and still matches, while the same parts placed across
        // the first row make nothing.
        assertSame(MainWI.playerModule, CraftingManager.func_82787_a(grid(e, e, e, gold, circuit, gold), Play.world).func_77973_b());
        assertTrue(CraftingManager.func_82787_a(grid(gold, circuit, circuit), Play.world).func_190926_b());

        // a tier-2 receiver is made from a tier-1 one, not from another tile kind
        ItemStack[] tier2 = {new ItemStack(Items.field_151043_k), Play.tile(ru.cyvalin.tileentities.EnumWITEs.wireless_receiver_tier1), gold, e, circuit};
        ItemStack made = CraftingManager.func_82787_a(grid(tier2), Play.world);
        // The tier-2 receiver is made from a tier-1 receiver in the second cell, and the match is
        // checked by metadata.
        assertEquals(Play.tile(ru.cyvalin.tileentities.EnumWITEs.wireless_receiver_tier2).func_77960_j(), made.func_77960_j());
        tier2[1] = Play.tile(ru.cyvalin.tileentities.EnumWITEs.wireless_receiver_tier3);
        // With a tier-3 receiver in that cell, the same grid makes nothing.
        assertTrue(CraftingManager.func_82787_a(grid(tier2), Play.world).func_190926_b());
    }

    @Test
    void everyBlockAndItemTheModRegistersHasARecipeThatItsOwnGridCrafts() {
        List<ItemStack> wanted = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
            if (!item.getRegistryName().func_110624_b().equals(Reference.MOD_ID)) continue;
            // IC2 tile block items produce one stack for each tile type that has an item; every
            // other item of the mod produces one plain stack.
            if (item instanceof ic2.core.item.block.ItemBlockTileEntity) {
                BlockTileEntity block = (BlockTileEntity) ((ic2.core.item.block.ItemBlockTileEntity) item).func_179223_d();
                for (ITeBlock type : block.getTypes().values()) if (type.hasItem()) wanted.add(block.getItemStack(type));
            } else {
                wanted.add(new ItemStack(item));
            }
        }
        // The mod must register exactly 40 stacks in total, so adding or removing one changes this
        // count.
        assertEquals(40, wanted.size());
        for (ItemStack stack : wanted) {
            // The first registered recipe whose output matches the stack is used, and it must be
            // shaped.
            ShapedRecipes recipe = (ShapedRecipes) CraftingManager.recipes().stream()
                    .filter(r -> stack.func_77969_a(r.func_77571_b())).findFirst().orElse(null);
            assertNotNull(recipe, () -> "no recipe for " + stack.func_77977_a());
            ItemStack[] cells = new ItemStack[9];
            Arrays.fill(cells, ItemStack.field_190927_a);
            // Ingredient i of a recipe that is w cells wide goes to column i % w and row i / w of
            // the grid. For example, with w = 2, ingredient 3 goes to column 1, row 1, which is
            // cell 4.
            for (int i = 0; i < recipe.getIngredients().length; i++) cells[i % recipe.func_192403_f() + i / recipe.func_192403_f() * 3] = recipe.getIngredients()[i];
            ItemStack made = CraftingManager.func_82787_a(grid(cells), Play.world);
            assertTrue(stack.func_77969_a(made), () -> stack.func_77977_a() + "'s grid makes " + made.func_77977_a());
        }
    }
}
