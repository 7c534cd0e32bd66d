/*
 * Checks the auto-smelt enchantment and the auto-collect tool interface by mining iron ore with
 * VajraTest.mineOre while different tools are held. Each test starts from Play.reset. enchanted
 * builds a stack carrying the chosen enchantment levels and puts it in the player's hand, and
 * CollectingPick is a tool from outside this mod whose auto-collect can be switched off.
 */
package ru.cyvalin.ae2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.api.IAutoCollectItemTool;
import ru.cyvalin.enchant.EnchAutoSmelt;

class AutoSmeltAndCollectTest {
    /**
     * The item form of the ore block that mineOre places, used to recognise drops that were not
     * smelted.
     */
    static final Item ORE = Item.func_150898_a(Blocks.field_150366_p);

    /** A tool of another mod that asks for auto-collect (no tool of this mod does). */
    static final class CollectingPick extends ItemTool implements IAutoCollectItemTool {
        /**
         * Mutable so one test can switch auto-collect off and back on.
         */
        boolean enabled = true;

        @Override
        public boolean isAutoCollectEnabled(ItemStack tool) { return enabled; }

        @Override
        public boolean canAutoCollectBlock(ItemStack tool, EntityPlayer player, World world, BlockPos pos, IBlockState state) { return true; }
    }

    @BeforeEach
    void reset() {
        Play.reset();
    }

    /**
     * A level of 0 leaves that enchantment out of the map, and the finished stack is already held,
     * so callers need not call Play.hold.
     */
    static ItemStack enchanted(Item tool, int smelt, int fortune, int silk) {
        ItemStack stack = new ItemStack(tool);
        java.util.Map<net.minecraft.enchantment.Enchantment, Integer> map = new java.util.LinkedHashMap<>();
        if (smelt > 0) map.put(EnchAutoSmelt.smeltInstance, smelt);
        if (fortune > 0) map.put(Enchantments.field_185308_t, fortune);
        if (silk > 0) map.put(Enchantments.field_185306_r, silk);
        EnchantmentHelper.func_82782_a(map, stack);
        Play.hold(stack);
        return stack;
    }

    @Test
    void theVajraInFortuneWithAutoSmeltModeDropsIngotsForOre() {
        VajraTest.vajra(1000000);
        // Two sneak uses step the vajra to the fortune with auto-smelt mode, following the cycle
        // VajraTest checks.
        VajraTest.sneakUse();
        VajraTest.sneakUse();
        List<ItemStack> drops = VajraTest.mineOre(Play.spot());
        assertEquals(1, drops.size());
        assertEquals(Items.field_151042_j, drops.get(0).func_77973_b());
        int count = drops.get(0).func_190916_E();
        // The range allows for fortune raising the ingot count; the message shows the count on
        // failure.
        assertTrue(count >= 1 && count <= 4, "" + count);
    }

    @Test
    void aToolAskingForAutoCollectPutsTheDropsIntoThePlayersInventory() {
        CollectingPick pick = new CollectingPick();
        Play.hold(new ItemStack(pick));
        // No item entity is left at the block, and the ore appears in inventory slot 1.
        assertTrue(VajraTest.mineOre(Play.spot()).isEmpty());
        assertEquals(ORE, Play.player.field_71071_by.func_70301_a(1).func_77973_b());

        pick.enabled = false;
        assertEquals(1, VajraTest.mineOre(Play.spot()).size());
        pick.enabled = true;
        // Fills inventory slots 1 to 35 with full ingot stacks, so even with auto-collect on the
        // drop has nowhere to go and falls in the world.
        for (int i = 1; i < 36; i++) Play.player.field_71071_by.field_70462_a.set(i, new ItemStack(Items.field_151042_j, 64));
        assertEquals(1, VajraTest.mineOre(Play.spot()).size());
    }

    @Test
    void autoSmeltSmeltsOnlyWhatHasAFurnaceRecipeKeepsTheRecipeCountWithoutFortuneAndStandsAsideForSilkTouch() {
        // A plain tool with auto-smelt only: one ingot, the recipe count, since there is no
        // fortune.
        ItemStack tool = enchanted(new ItemTool(), 1, 0, 0);
        List<ItemStack> drops = VajraTest.mineOre(Play.spot());
        assertEquals(Items.field_151042_j, drops.get(0).func_77973_b());
        assertEquals(1, drops.get(0).func_190916_E());

        // With silk touch added, the ore drops as ore, not smelted.
        enchanted(new ItemTool(), 1, 0, 1);
        assertEquals(ORE, VajraTest.mineOre(Play.spot()).get(0).func_77973_b());

        ItemStack ingots = new ItemStack(Items.field_151042_j, 3);
        // Ingots have no smelting result here, so an empty stack comes back.
        assertTrue(EnchAutoSmelt.getSmeltedItemStack(ingots).func_190926_b());
        assertTrue(EnchAutoSmelt.smeltInstance.canApplyAtEnchantingTable(tool));
        assertFalse(EnchAutoSmelt.smeltInstance.canApplyAtEnchantingTable(ingots));
        // Auto-smelt refuses to combine with silk touch but accepts fortune.
        assertFalse(EnchAutoSmelt.smeltInstance.func_191560_c(Enchantments.field_185306_r));
        assertTrue(EnchAutoSmelt.smeltInstance.func_191560_c(Enchantments.field_185308_t));
    }
}
