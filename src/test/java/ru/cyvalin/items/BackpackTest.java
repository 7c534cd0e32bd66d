/*
 * Tests the portable multi backpack through the shared Kit helpers, opening it with a sneaking use
 * of the held stack. The first test checks that storage and the charge slot live in the stack's
 * own data and that the charge slot keeps drawing from the pack whether or not the screen is open.
 * The second test works the crafting tab: a 3×3 craft, a repair paid in levels, and a shift-click
 * routed away from the charge slot.
 */
package ru.cyvalin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.container.items.ContainerPortableMultiBackpack;
import ru.cyvalin.gui.items.GuiPortableMultiBackpack;
import ru.cyvalin.items.backpack.PortableMultiBackpack;

class BackpackTest {
    @BeforeEach
    void reset() {
        Kit.reset();
    }

    @Test
    void sneakUseOpensItsSlotsWhoseContentsStayInTheItemAndItsChargeSlotIsChargedEveryTick() {
        ItemStack pack = Kit.charged(MainWI.multiBackpackCommon, 100_000);
        Play.hold(pack);
        Kit.use(true);
        assertTrue(Play.screen() instanceof GuiPortableMultiBackpack);
        assertTrue(Kit.draw(0, 0).contains("Portable Multi Backpack"));
        Kit.put(Kit.ingots(5), 9, 52, 0); // the first storage slot
        Kit.put(new ItemStack(MainWI.compositeSaber), 81, 22, 0); // the charge slot
        Play.tick(1);
        // The saber in the charge slot takes 10,000 EU in one tick, so the pack falls from 100,000
        // to 90,000.
        assertEquals(90_000, Kit.charge(pack)); // the saber takes 10,000 EU a tick

        // After func_71053_j one more tick still charges the saber, bringing it to 20,000 and the
        // pack to 80,000.
        Play.player.func_71053_j();
        Play.tick(1);
        // Index 0 of the loaded inventory is the charge slot and index 1 is the first storage
        // slot.
        ItemStack[] inside = PortableMultiBackpack.loadInventory(pack, 10);
        assertEquals(20_000, Kit.charge(inside[0]));
        assertEquals(80_000, Kit.charge(pack));
        assertEquals(5, inside[1].func_190916_E());
    }

    @Test
    void theCraftingTabCraftsThreeByThreeAndRepairsForLevelsAndHidesTheChargeSlotFromShiftClicks() {
        Play.hold(new ItemStack(MainWI.multiBackpackNano));
        Kit.use(true);
        ContainerPortableMultiBackpack container = (ContainerPortableMultiBackpack) Play.player.field_71070_bA;
        Kit.press(126, 22, 0); // the crafting tab
        Play.player.field_71071_by.func_70437_b(Kit.ingots(9));
        // The cursor holds nine ingots, and each right-click drops one of them into a grid cell:
        // column i % 3 and row i / 3, 18 pixels apart from (31, 28).
        for (int i = 0; i < 9; i++) Kit.press(31 + i % 3 * 18, 28 + i / 3 * 18, 1);
        Kit.press(117, 46, 0); // the result
        assertSame(Kit.TOOL, Kit.cursor().func_77973_b());
        assertTrue(container.craftMatrix.func_191420_l());

        Kit.cursor().func_77964_b(60);
        Kit.press(31, 96, 0);
        // Each ingot mends 25 of the tool's 100 uses, so mending 60 damage takes ceil(60 / 25) = 3
        // ingots, 3 levels, and leaves 2 of the 5 ingots.
        Kit.put(Kit.ingots(5), 67, 96, 0); // 25 a unit: three units mend 60
        assertTrue(Kit.draw(0, 0).contains("Repair cost: 3"));
        Play.player.field_71068_ca = 5;
        Kit.press(117, 96, 0);
        assertEquals(0, Kit.cursor().func_77952_i());
        // The player's 5 levels minus the repair cost of 3 leaves 2.
        assertEquals(2, Play.player.field_71068_ca);
        assertEquals(2, container.repairInput.func_70301_a(1).func_190916_E());

        // a shift-clicked electric item lands in the grid, not in the hidden charge slot
        Play.player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        Play.player.field_71071_by.field_70462_a.set(9, new ItemStack(MainWI.compositeSaber));
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        Kit.press(9, 146, 0);
        assertTrue(container.chargeSlot.func_75211_c().func_190926_b());
        assertSame(MainWI.compositeSaber, container.craftMatrix.func_70301_a(0).func_77973_b());
    }
}
