/*
 * Tests the wireless electric charger item. Switched on by a sneaking use, it feeds chargepads
 * within its radius at its rate each tick, and the mode key or Alt held during a plain use raises
 * the radius or the rate. The second test checks that its creative-list entries appear only in the
 * mod's own tab.
 */
package ru.cyvalin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Energy;
import ic2.core.util.Keyboard.Key;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;

class PortableChargerTest {
    @BeforeEach
    void reset() {
        Kit.reset();
    }

    /**
     * Reads the energy held by the tile's IC2 Energy component.
     */
    static double eu(TileEntityBlock te) { return te.getComponent(Energy.class).getEnergy(); }

    @Test
    void switchedOnItFeedsTheSinksInItsRadiusAtItsRateAndTheModeKeyAndAltSetThem() {
        NonNullList<ItemStack> entries = NonNullList.func_191196_a();
        MainWI.wirelessElectricCharger.func_150895_a(MainWI.tab, entries);
        ItemStack charger = entries.get(1); // full, radius 10
        BlockPos at = Play.spot();
        // The near pad sits 10 blocks from the spot along x, inside the starting radius of 10,
        // while the far pad sits 11 blocks along z, just outside it.
        TileEntityBlock near = Play.place(Play.tile(EnumWITEs.basic_chargepad), at.func_177982_a(10, 0, 0));
        TileEntityBlock far = Play.place(Play.tile(EnumWITEs.basic_chargepad), at.func_177982_a(0, 0, 11));
        Play.player.func_70634_a(at.func_177958_n() + 0.5D, 64, 0.5D);
        Play.hold(charger);
        Play.tick(1);
        // Before the sneaking use the charger is off, so a tick moves nothing.
        assertEquals(0, eu(near));

        Kit.use(true);
        assertEquals("Wireless charger on", Kit.lastChat());
        Play.tick(1);
        // At the starting rate of 4096 EU a tick only the near pad is fed.
        assertEquals(4096, eu(near));
        assertEquals(0, eu(far));

        Kit.key(Key.modeSwitch, true);
        Kit.use(false);
        Kit.key(Key.modeSwitch, false);
        assertEquals("Charging radius: 11 blocks", Kit.lastChat());
        Kit.key(Key.alt, true);
        Kit.use(false);
        Kit.key(Key.alt, false);
        assertEquals("Charge rate: 8192 EU/t", Kit.lastChat());
        Play.tick(1);
        // After the radius goes to 11 and the rate to 8192, one tick feeds both pads 8192.
        assertEquals(4096 + 8192, eu(near));
        assertEquals(8192, eu(far));
        // In total the charger paid 4096 once and 8192 twice out of its full 100,000,000.
        assertEquals(100_000_000 - 4096 - 2 * 8192, Kit.charge(charger));
    }

    @Test
    void itIsListedEmptyAndFullInItsOwnTabOnly() {
        NonNullList<ItemStack> entries = NonNullList.func_191196_a();
        // A tab other than the mod's own gets no entries at all.
        MainWI.wirelessElectricCharger.func_150895_a(new CreativeTabs("other") {
            @Override
            public ItemStack func_78016_d() { return ItemStack.field_190927_a; }
        }, entries);
        assertTrue(entries.isEmpty());
        MainWI.wirelessElectricCharger.func_150895_a(MainWI.tab, entries);
        assertEquals(0, Kit.charge(entries.get(0)));
        assertEquals(100_000_000, Kit.charge(entries.get(1)));
    }
}
