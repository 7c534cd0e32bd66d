/*
 * Tests the receiving liquid tank and the wireless UU-matter fabricator in a world driven by Play,
 * with machines placed through Kit. Each test ticks the world and then checks tank amounts, slot
 * contents and screen text. A fabricator is built by the fabricator helper, which places it, adds
 * a generator and opens its screen. Because Kit clicks and slot accesses act on whichever screen
 * was opened last, each test reopens a screen with Play.click before it presses that screen's
 * buttons. Play.reset runs before each test and Kit.clear after it.
 */
package ru.cyvalin.fluids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.ref.FluidName;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.TileReceivingLiquidTank;
import ru.cyvalin.tileentities.othertes.TileWirelessMatter;
import ru.cyvalin.wnet.LiquidRegistry;

class TankAndMatterTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    @AfterEach
    void clear() {
        Kit.clear();
    }

    /** A fabricator placed with a generator beside it, its screen open. */
    private static TileWirelessMatter fabricator(BlockPos pos, double euPerTick) {
        TileWirelessMatter matter = Kit.place(EnumWITEs.wireless_matter, pos);
        // The generator goes at the fabricator's position offset by (0, 1, 0), at the given EU per
        // tick.
        Play.generator(pos.func_177982_a(0, 1, 0), euPerTick);
        Play.hold(ItemStack.field_190927_a);
        // The empty hand makes the click open the fabricator's screen rather than use an item, so
        // later Kit calls act on this fabricator.
        Play.click(pos);
        return matter;
    }

    @Test
    void theTankEmptiesAndFillsCellsAndReceivesOnlyWhileSwitchedOn() {
        BlockPos pos = Play.spot();
        TileReceivingLiquidTank tank = Kit.place(EnumWITEs.receiving_liquid_tank, pos);
        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        assertTrue(Kit.drawn(10, 40).contains("Owner: Player"));
        Kit.put(36, Kit.cell(FluidRegistry.WATER, 2));
        Kit.put(38, Kit.cell(null, 2));
        Play.tick(3);
        // Two cells emptied into the tank give 2000, so each filled cell held 1000.
        assertEquals(2000, tank.getFluidTank().getFluidAmount());
        assertEquals(2, Kit.take(37).func_190916_E());
        // This button switches the tank from emptying cells to filling them, as the tooltip drawn
        // at the same point confirms.
        Kit.press(80, 75, 0);
        assertTrue(Kit.drawn(80, 75).contains("Fills the containers in the drain slot"));
        Play.tick(2);
        assertEquals(0, tank.getFluidTank().getFluidAmount());
        assertSame(FluidRegistry.WATER, Kit.fluidIn(Kit.take(39)).getFluid());

        // Placing the fabricator opens its screen, so the tank's screen is no longer the one Kit
        // talks to.
        fabricator(Play.spot(), 1.0E9D);
        Play.tick(8);
        int received = tank.getFluidTank().getFluidAmount();
        assertTrue(received > 0);
        // Reopens the tank's screen so the next press reaches its receive switch.
        Play.click(pos);
        Kit.press(10, 20, 0);
        assertFalse(tank.isReceivingFluid());
        Play.tick(8);
        // With receiving off, eight more ticks leave the amount exactly where it was.
        assertEquals(received, tank.getFluidTank().getFluidAmount());
    }

    @Test
    void aBrokenTankLeavesItsOwnersReceivers() {
        BlockPos pos = Play.spot();
        TileReceivingLiquidTank tank = Kit.place(EnumWITEs.receiving_liquid_tank, pos);
        Play.tick(1);
        assertTrue(LiquidRegistry.instance.getReceivers(Play.player.func_146103_bH()).contains(tank));
        Play.player.field_71134_c.func_180237_b(pos);
        assertFalse(LiquidRegistry.instance.getReceivers(Play.player.func_146103_bH()).contains(tank));
    }

    @Test
    void theFabricatorMakesUuMatterAndSendsItOnItsChannel() {
        TileReceivingLiquidTank tank = Kit.place(EnumWITEs.receiving_liquid_tank, Play.spot());
        TileWirelessMatter matter = fabricator(Play.spot(), 1.0E9D);
        Kit.put(36, Kit.ic2("crafting", "scrap", 1));
        Play.tick(1);
        // The scrap in the amplifier slot shows up in the drawn text with the value 5000.
        assertTrue(Kit.drawn(0, 0).endsWith("Amplifier|5000"));
        Play.tick(8);
        assertSame(FluidName.uu_matter.getInstance(), tank.getFluidTank().getFluid().getFluid());
        int received = tank.getFluidTank().getFluidAmount();
        // Everything made so far is either already in the tank or still in the fabricator's own
        // tank, and together that is 8.
        assertEquals(8, received + matter.fluidTank.getFluidAmount());
        // Moves the fabricator to channel 2, which the tank does not listen on, so the tank's
        // amount stays fixed over the next eight ticks.
        Kit.press(70, 68, 0);
        assertTrue(Kit.drawn(0, 0).contains("Channel: 2"));
        Play.tick(8);
        assertEquals(received, tank.getFluidTank().getFluidAmount());
    }

    @Test
    void scrapMakesTheEnergyReceivedCountSixTimesAndNothingElseAmplifies() {
        TileWirelessMatter plain = fabricator(Play.spot(), 1000.0D);
        // This goes to the plain fabricator's screen, the one opened last, and the slot refuses a
        // cell.
        Kit.put(36, Kit.cell(null, 1));
        assertTrue(plain.amplifierSlot.isEmpty());
        TileWirelessMatter amplified = fabricator(Play.spot(), 1000.0D);
        Kit.put(36, Kit.ic2("crafting", "scrap", 1));
        // Both fabricators get 1000 EU a tick, but only the one with scrap reaches one unit within
        // 6 ticks.
        Play.tick(6);
        assertEquals(1, amplified.fluidTank.getFluidAmount());
        assertEquals(0, plain.fluidTank.getFluidAmount());
        // The plain one needs 11 ticks in all, 6 + 5, for its first unit.
        Play.tick(5);
        assertEquals(1, plain.fluidTank.getFluidAmount());
    }
}
