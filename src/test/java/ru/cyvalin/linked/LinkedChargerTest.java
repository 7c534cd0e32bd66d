/*
 * Plays a linked universal charger through its screen and through world ticks, checking how it
 * spends its owner's pool. Each test starts from Linked.start with the player's pool at 1,000,000
 * EU, a charger placed at a free spot and an empty hand. Tests then set up machines, batteries or
 * a second player, press points of the open screen, tick, and read energy, charges and drawn text.
 * A second player logged in during a test is logged out before that test ends.
 */
package ru.cyvalin.linked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.GuiIC2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.linked.Linked.Machine;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.wireless.linked.TileLinkedUniversalCharger;

class LinkedChargerTest {
    BlockPos pos;
    TileLinkedUniversalCharger charger;

    @BeforeEach
    void start() {
        Linked.start();
        // The pool is keyed by the player's UUID, and the first test's 1,000,000 - 512 check rests
        // on this starting amount.
        Linked.pool().setEnergy(Play.player.func_110124_au(), 1000000);
        pos = Play.spot();
        charger = Play.place(Play.tile(EnumWITEs.linked_universal_charger), pos);
        // With nothing held, the Play.click(pos) calls later act on the charger itself rather than
        // using an item on it.
        Play.hold(ItemStack.field_190927_a);
    }

    @Test
    void theChargerFeedsTheMachinesInItsRadiusFromThePoolAtTheRateSetOnItsScreen() {
        // Three blocks east is inside the 15-block radius the screen reports, and sixteen is one
        // past it, so after one tick only the near sink holds the 512 EU the pool paid out.
        Machine near = Linked.machine(pos.func_177967_a(EnumFacing.EAST, 3), false, 0, 1);
        Machine far = Linked.machine(pos.func_177967_a(EnumFacing.EAST, 16), false, 0, 1);
        Play.tick(1);
        assertEquals(512, near.energy.getEnergy());
        assertEquals(0, far.energy.getEnergy());
        assertEquals(1000000 - 512, Linked.energy());
        Play.click(pos);
        List<String> drawn = Play.draw(0, 0);
        assertTrue(drawn.containsAll(Arrays.asList("Machines in range: 1", "Radius: 15 blocks", "512 EU/t")), drawn::toString);

        // Pressed with the other button, this point switches the charger to filling machines up,
        // and in one tick the near machine jumps from 512 to 100,000 EU.
        Linked.press(20, 59, 1);
        Play.tick(1);
        assertEquals(100000, near.energy.getEnergy());
        assertTrue(Play.draw(0, 0).contains("Fill up"));
        // Thirteen presses take the radius from 15 down to 2, which leaves the machine three
        // blocks away out of range.
        for (int i = 0; i < 13; i++) Linked.press(90, 79, 0);
        Play.tick(1);
        assertEquals(2, charger.getRadius());
        assertEquals(0, charger.getEnergyTilesQuantity());
    }

    @Test
    void itChargesThePlayersInItsRadiusOnlyItsOwnerWhenPrivateAndOnlyArmourWhenSet() {
        // The owner stands 2.5 blocks east of the charger and the other player three blocks west,
        // so both are inside the radius.
        Play.player.func_70107_b(pos.func_177958_n() + 2.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D);
        EntityPlayerMP other = Linked.login("Other", pos.func_177967_a(EnumFacing.WEST, 3));
        ItemStack mine = Linked.battery(0);
        ItemStack myArmour = Linked.battery(0);
        ItemStack his = Linked.battery(0);
        // Slot 9 is the first main-inventory slot past the hotbar, and armour slot 2 holds the
        // chest piece.
        Play.player.field_71071_by.field_70462_a.set(9, mine);
        Play.player.field_71071_by.field_70460_b.set(2, myArmour);
        other.field_71071_by.field_70462_a.set(9, his);
        Play.click(pos);
        // Two presses at the same point step the charging mode to 2, and each battery then takes
        // 100 EU a tick.
        Linked.press(45, 18, 0);
        Linked.press(45, 18, 0);
        assertEquals(2, charger.getChargingMode());
        Play.tick(1);
        assertEquals(100, Linked.charge(mine));
        assertEquals(100, Linked.charge(his));
        // This press makes charging private: the owner's battery goes on to 200 while the other
        // player's battery stays at 100.
        Linked.press(69, 58, 0);
        Play.tick(1);
        assertEquals(200, Linked.charge(mine));
        assertEquals(100, Linked.charge(his));
        // This press limits charging to armour: the chest-slot battery has taken 100 in each of
        // three ticks to reach 300, while the inventory battery stays at 200.
        Linked.press(115, 58, 0);
        Play.tick(1);
        assertEquals(200, Linked.charge(mine));
        assertEquals(300, Linked.charge(myArmour));
        Play.world.func_73046_m().func_184103_al().logout(other);
    }

    @Test
    void aPlayerModuleBindsItsUserAndTheChargerThenReachesThatPlayerAnywhere() {
        // The other player stands a hundred blocks away, far past the 15-block radius, and binds a
        // fresh module by using it in hand; the chat line and the tooltip then name that player.
        EntityPlayerMP other = Linked.login("Other", pos.func_177967_a(EnumFacing.WEST, 100));
        ItemStack module = new ItemStack(MainWI.playerModule);
        other.func_184611_a(EnumHand.MAIN_HAND, module);
        other.field_71134_c.func_187250_a(other, Play.world, module, EnumHand.MAIN_HAND);
        assertEquals("Module bound to: Other", other.chat.get(other.chat.size() - 1).func_150260_c());
        List<String> tooltip = new ArrayList<>();
        module.func_77973_b().func_77624_a(module, Play.world, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
        assertTrue(tooltip.get(0).endsWith("Player: Other"), tooltip::toString);
        // The twin is a copy bound to the same player, and mine is bound to the owner by using it;
        // with the unbound stack in slot 12, the module slots get one stack of each kind to sort.
        ItemStack twin = module.func_77946_l();
        ItemStack mine = new ItemStack(MainWI.playerModule);
        Play.hold(mine);
        Play.use();
        Play.hold(ItemStack.field_190927_a);

        List<ItemStack> inventory = Play.player.field_71071_by.field_70462_a;
        inventory.set(9, module);
        inventory.set(10, twin);
        inventory.set(11, mine);
        inventory.set(12, new ItemStack(MainWI.playerModule));
        Play.click(pos);
        Container container = Play.<GuiIC2<?>>screen().container;
        // Shift-clicks container slots 0 to 3; the checks below show the first bound module
        // leaving inventory slot 9 for module slot 0, while the twin and the owner's module stay
        // where they were.
        for (int i = 0; i < 4; i++) container.func_82846_b(Play.player, i);
        // one module a player, none for the owner, none unbound
        assertTrue(ItemStack.func_77970_a(twin, charger.modulePlayerSlot.get(0)));
        assertTrue(charger.modulePlayerSlot.get(1).func_190926_b());
        assertTrue(inventory.get(9).func_190926_b());
        assertSame(twin, inventory.get(10));
        assertSame(mine, inventory.get(11));

        ItemStack myBattery = Linked.battery(0);
        ItemStack hisBattery = Linked.battery(0);
        inventory.set(0, myBattery);
        other.field_71071_by.field_70462_a.set(0, hisBattery);
        // After this press, one tick charges the other player's battery, a hundred blocks off, by
        // 100 EU, the same as the owner's.
        Linked.press(125, 57, 0);
        Play.tick(1);
        assertEquals(100, Linked.charge(myBattery));
        assertEquals(100, Linked.charge(hisBattery));
        // a trusted player who left is passed over
        Play.world.func_73046_m().func_184103_al().logout(other);
        Play.tick(1);
        assertEquals(200, Linked.charge(myBattery));
        assertEquals(100, Linked.charge(hisBattery));
    }
}
