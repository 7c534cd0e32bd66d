/*
 * Tests the universal wireless charger, which serves both machine tiles (charge pads here) and the
 * items that players carry. Each test places a charger already holding EU through Kit.charged,
 * sets out pads and players, and sets its modes by screen clicks or numbered tile events. It then
 * ticks the world and compares charges. The first test also breaks the charger and has a second
 * player place the drop, checking the item's tooltip and that the stored energy and owner carry
 * over to the new tile.
 */
package ru.cyvalin.chargers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.TileBasicChargepad;
import ru.cyvalin.tileentities.wireless.TileUniversalWirelessCharger;
import standin.Launcher;

class UniversalChargerTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    @Test
    void itChargesMachinesAndPlayersAtTheRateAndRadiusItsScreenSetsAndItsDropKeepsEnergyAndOwner() {
        BlockPos at = Play.spot();
        // Placing from an item whose tag already holds 1,000,000 EU gives a charged charger
        // without feeding it.
        TileUniversalWirelessCharger charger = Play.place(Kit.charged(EnumWITEs.universal_wireless_charger, 1_000_000), at);
        TileBasicChargepad machine = Kit.pad(at.func_177982_a(3, 0, 0));
        // The player stands 2 blocks out and the pad 3. The screen later reads 16 after one step
        // up, so the radius starts at 15.
        Kit.stand(at.func_177982_a(2, 0, 0), 0);
        ItemStack battery = Kit.battery(0);
        Play.hold(battery);
        Play.click(at);
        Play.tick(1);
        assertEquals(512, Kit.eu(machine));
        // In one tick the pad gets the starting rate of 512 EU, while the held battery fills to
        // 10,000, its own per-tick limit from Kit.BATTERY.
        assertEquals(10_000, Kit.charge(battery));

        Kit.press(30, 60, 0); // the rate: 1024 EU/t
        Kit.press(78, 80, 0); // radius +1
        Play.tick(1);
        // After the rate click the next tick adds 1024, so the pad holds 512 + 1024 = 1536.
        assertEquals(512 + 1024, Kit.eu(machine));
        assertTrue(Kit.draw(0, 0).containsAll(Arrays.asList("Universal Wireless Charger", "Machines and players", "1024 EU/t", "Radius: 16 blocks", "Machines in range: 1")));

        // another player places what the owner broke: energy and owner stay
        double left = Kit.eu(charger);
        // Breaking the block as the owner's survival-mode interaction drops the charger item,
        // which dropAt finds near the spot.
        Play.player.field_71134_c.func_180237_b(at);
        ItemStack drop = Kit.dropAt(at);
        List<String> tooltip = new ArrayList<>();
        drop.func_77973_b().func_77624_a(drop, Play.world, tooltip, null);
        // The cast to long drops any fraction, so the expected tooltip line shows whole EU only.
        assertEquals(Arrays.asList("Stored: " + (long) left + " EU"), tooltip);
        EntityPlayerMP other = Kit.other(at);
        other.func_184611_a(EnumHand.MAIN_HAND, drop);
        // The second player right-clicks the top face at the same spot, which places the dropped
        // charger from their main hand.
        other.field_71134_c.func_187251_a(other, Play.world, drop, EnumHand.MAIN_HAND, at, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        // The second player is logged out at once, so they don't stay in the server's player list
        // for later tests.
        Launcher.server.func_184103_al().logout(other);
        TileUniversalWirelessCharger again = (TileUniversalWirelessCharger) Play.world.func_175625_s(at);
        assertEquals(left, Kit.eu(again));
        // The new tile's owner must still be the test's own player, not the one who placed it.
        assertEquals(Launcher.PLAYER, again.getOwner());
    }

    @Test
    void playersAreChargedPrivatelyOrByModuleWhereverTheyAreAndOnlyInArmourWhenSet() {
        BlockPos at = Play.spot();
        TileUniversalWirelessCharger charger = Play.place(Kit.charged(EnumWITEs.universal_wireless_charger, 1_000_000), at);
        Kit.stand(at.func_177982_a(1, 0, 0), 0);
        EntityPlayerMP other = Kit.other(at.func_177982_a(2, 0, 0));
        ItemStack mine = Kit.battery(0);
        ItemStack theirs = Kit.battery(0);
        Play.hold(mine);
        other.field_71071_by.field_70462_a.set(3, theirs);
        // Both players are in range, yet only the owner's held battery is charged, because the
        // events set the charger to serve players only and privately.
        Kit.send(charger, 8, 8, 6); // players only, privately
        Play.tick(1);
        assertEquals(10_000, Kit.charge(mine));
        assertEquals(0, Kit.charge(theirs));

        // a module the other player bound: they are charged far away; the owner's own module and a second one of theirs are refused
        ItemStack module = new ItemStack(MainWI.playerModule);
        other.func_184611_a(EnumHand.MAIN_HAND, module);
        // Each player uses a module in the air to bind it. The owner's bound module is then
        // refused by the slot, and the other player's is accepted.
        other.field_71134_c.func_187250_a(other, Play.world, module, EnumHand.MAIN_HAND);
        ItemStack own = new ItemStack(MainWI.playerModule);
        Play.hold(own);
        Play.use();
        Play.hold(mine);
        assertFalse(charger.modulePlayerSlot.accepts(own));
        assertTrue(charger.modulePlayerSlot.accepts(module));
        charger.modulePlayerSlot.put(0, module);
        // Once the slot holds the other player's module, a copy of it is refused.
        assertFalse(charger.modulePlayerSlot.accepts(module.func_77946_l()));
        Kit.send(charger, 7);
        // With the two players 100 blocks away in opposite directions, one tick adds 10,000 to
        // each battery: charging by module and by ownership ignores the radius.
        Kit.stand(at.func_177982_a(100, 0, 0), 0);
        other.func_70107_b(at.func_177958_n() - 100, 64, 0);
        Play.tick(1);
        assertEquals(20_000, Kit.charge(mine));
        assertEquals(10_000, Kit.charge(theirs));

        ItemStack worn = Kit.battery(0);
        // Armour slot 2 gets a battery. After event 9 a tick charges only that worn battery, and
        // the held one stays at 20,000.
        Play.player.field_71071_by.field_70460_b.set(2, worn);
        Kit.send(charger, 9);
        Play.tick(1);
        assertEquals(10_000, Kit.charge(worn));
        assertEquals(20_000, Kit.charge(mine));
        Launcher.server.func_184103_al().logout(other);
        // The second player and the charger are removed, so neither can charge anything in later
        // tests.
        Play.world.func_175698_g(at);
    }

    @Test
    void theLastRateModeFillsMachinesTheRadiusStaysWithin1And25AndChargersAreLeftOut() {
        BlockPos at = Play.spot();
        TileUniversalWirelessCharger charger = Play.place(Kit.charged(EnumWITEs.universal_wireless_charger, 2_000_000), at);
        TileBasicChargepad machine = Kit.pad(at.func_177982_a(2, 0, 0));
        // A second, empty charger 2 blocks off in Z is in range, but it is expected to get nothing
        // and not be counted, leaving one energy tile.
        TileUniversalWirelessCharger empty = Play.place(Play.tile(EnumWITEs.universal_wireless_charger), at.func_177982_a(0, 0, 2));
        Kit.send(charger, 8, 4); // machines only; rate mode 0 down to 8
        Play.tick(1);
        // Wrapping the rate mode below 0 picks the last mode. That mode fills machines: the pad
        // holds 1,000,000 EU after a single tick.
        assertEquals(1_000_000, Kit.eu(machine));
        assertEquals(0, Kit.eu(empty));
        assertEquals(1, charger.getEnergyTilesQuantity());
        Kit.send(charger, 3);
        // Event 3 then steps to a rate that reads back as 512.
        assertEquals(512, charger.getChargeRate());

        for (int i = 0; i < 30; i++) Kit.send(charger, 1);
        assertEquals(25, charger.getRadius());
        // Thirty rounds of event 1 stop the radius at 25. Thirty rounds of event 2 bring it down
        // to 1, and then even the pad 2 blocks away is no longer counted.
        for (int i = 0; i < 30; i++) Kit.send(charger, 2);
        Play.tick(1);
        assertEquals(1, charger.getRadius());
        assertEquals(0, charger.getEnergyTilesQuantity());
    }
}
