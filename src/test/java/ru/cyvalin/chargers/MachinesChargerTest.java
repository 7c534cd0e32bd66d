/*
 * Drives the basic and solar machine chargers through the Play harness and the chargers' Kit
 * helpers. Each test places a charger at a fresh spot, puts charge pads around it to stand in as
 * machines, and sets the charger through its screen or its numbered tile events. It then ticks the
 * world and checks the EU each pad holds. The solar tests depend on the time and weather that
 * reset sets, because these decide whether the charger generates.
 */
package ru.cyvalin.chargers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.GenerationState;
import ru.cyvalin.tileentities.othertes.TileBasicChargepad;
import ru.cyvalin.tileentities.wireless.machinecharger.TileEntitySolarMachinesCharger;
import ru.cyvalin.tileentities.wireless.machinecharger.TileSimpleMachinesCharger;

class MachinesChargerTest {
    @BeforeEach
    void reset() {
        Play.reset();
        // Every test starts at time 1000 with clear weather; the night and rain checks change
        // these themselves.
        Play.world.func_72877_b(1000);
        Play.world.setWeather(false, false);
    }

    @Test
    void theBasicChargerFeedsMachinesWithinFourBlocksAt2048AndItsScreenSwitchesIt() {
        BlockPos at = Play.spot();
        TileSimpleMachinesCharger charger = Play.place(Play.tile(EnumWITEs.simple_machines_charger), at);
        // The near pad is 4 blocks off in both X and Z and the far pad 5 in X only. Only the near
        // one is expected to be served. A straight-line distance would put the near pad at about
        // 5.66 and the far one at 5, so the radius of 4 is checked per axis.
        TileBasicChargepad near = Kit.pad(at.func_177982_a(4, 0, -4));
        TileBasicChargepad far = Kit.pad(at.func_177982_a(5, 0, 0));
        Play.hold(Kit.battery(100_000));
        Play.click(at);
        // Left shift held while clicking the hotbar slot makes the container move the battery into
        // the charger's slot, as a shift-click does.
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        Kit.press(9, 173, 0); // the battery from the hotbar into the battery slot
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        assertSame(Kit.BATTERY, charger.dischargeSlot.get().func_77973_b());
        Play.tick(1);
        assertEquals(2048, Kit.eu(near));
        assertEquals(0, Kit.eu(far));
        // The expected value is the battery's 10,000 EU a tick into the charger less the 2048 EU
        // passed to the one pad in range: 7952.
        assertEquals(10_000 - 2048, Kit.eu(charger));
        assertTrue(Kit.draw(0, 0).containsAll(Arrays.asList("Basic Wireless Machines Charger", "2048 EU/t", "Radius: 4 blocks", "Machines in range: 1")));

        // After the off button, another tick must leave the near pad at 2048, and the screen must
        // stop listing a machine in range.
        Kit.press(62, 40, 0); // off
        Play.tick(1);
        assertEquals(2048, Kit.eu(near));
        assertFalse(Kit.draw(0, 0).contains("Machines in range: 1"));
    }

    @Test
    void theSolarChargerRunsOnTheSunWithTheRateAndOffsetsItsScreenSets() {
        BlockPos at = Play.spot();
        TileEntitySolarMachinesCharger charger = Play.place(Play.tile(EnumWITEs.solar_machines_charger), at);
        TileBasicChargepad machine = Kit.pad(at.func_177982_a(5, 0, 0));
        Play.click(at);
        // Four ticks pass before the DAY state and the 8 EU/t shown on the screen are checked.
        Play.tick(4);
        assertSame(GenerationState.DAY, charger.getGenState());
        assertTrue(Kit.draw(125, 22).contains("Generating: 8 EU/t"));

        Kit.press(90, 61, 0); // offsets in place of the radius
        Kit.press(16, 30, 0); // XZ offset 5
        Kit.press(76, 77, 0); // the radius button is off meanwhile
        Kit.press(60, 20, 1); // rate mode 0 back to 8: fill up
        assertEquals(5, charger.getOffsetXZ());
        // The radius is still 4 while offsets are in use, and the screen also reports a Y offset
        // of 4.
        assertEquals(4, charger.getRadius());
        double made = Kit.eu(charger);
        Play.tick(1);
        // In fill-up mode the pad, 5 blocks away and reached through the XZ offset of 5, gets
        // everything the charger had stored plus the 8 EU made during the tick.
        assertEquals(made + 8, Kit.eu(machine));
        assertTrue(Kit.draw(0, 0).containsAll(Arrays.asList("Fill up", "Offset XZ: 5 blocks", "Offset Y: 4 blocks", "Machines in range: 1")));
    }

    @Test
    void theSunGivesLessByNightOrRainAndNothingUnderARoof() {
        BlockPos at = Play.spot();
        TileEntitySolarMachinesCharger charger = Play.place(Play.tile(EnumWITEs.solar_machines_charger), at);
        Play.world.func_72877_b(13000);
        // At time 13000 the state turns to NIGHT, and four more ticks add only 4 EU, which is 1
        // EU/t against 8 by day.
        Play.tick(4);
        assertSame(GenerationState.NIGHT, charger.getGenState());
        double night = Kit.eu(charger);
        Play.tick(4);
        assertEquals(night + 4, Kit.eu(charger));
        Play.world.func_72877_b(1000);
        // Rain in daytime is expected to give the same NIGHT state.
        Play.world.setWeather(true, false);
        Play.tick(4);
        assertSame(GenerationState.NIGHT, charger.getGenState());
        Play.world.setWeather(false, false);
        // A block directly above acts as a roof. After four ticks to settle, four more ticks add
        // nothing and the state is NONE.
        Play.world.func_175656_a(at.func_177984_a(), MainWI.iridiumMachineBlock.func_176223_P());
        Play.tick(4);
        double roofed = Kit.eu(charger);
        Play.tick(4);
        assertSame(GenerationState.NONE, charger.getGenState());
        assertEquals(roofed, Kit.eu(charger));
    }

    @Test
    void offsetsReachApartInXzAndYAndStayWithin1And25() {
        BlockPos at = Play.spot();
        TileEntitySolarMachinesCharger charger = Play.place(Play.tile(EnumWITEs.solar_machines_charger), at);
        // One pad is 6 out in both X and Z, the other 6 down. Events 10, 6, 6 bring only one of
        // them into reach, and events 8, 8 then bring in the second.
        Kit.pad(at.func_177982_a(6, 0, 6));
        Kit.pad(at.func_177982_a(0, -6, 0));
        Kit.send(charger, 10, 6, 6);
        Play.tick(1);
        assertEquals(1, charger.getEnergyTilesQuantity());
        Kit.send(charger, 8, 8);
        Play.tick(1);
        assertEquals(2, charger.getEnergyTilesQuantity());
        // Thirty rounds of events 7 and 9 bring both offsets down to their floor of 1. Thirty of
        // event 6 then raise the XZ offset to its cap of 25.
        for (int i = 0; i < 30; i++) Kit.send(charger, 7, 9);
        assertEquals(1, charger.getOffsetXZ());
        assertEquals(1, charger.getOffsetY());
        for (int i = 0; i < 30; i++) Kit.send(charger, 6);
        assertEquals(25, charger.getOffsetXZ());
    }
}
