/*
 * Tests the chunk and coordinate wireless pumps and the fluid coordinate binder. The pump helper
 * places a pump, powers it from a generator above and sets three water sources in a row below it.
 * Tests then open the pump's screen, put cells, a binder or upgrades into its slots, and tick the
 * world. They check which sources are drained, what the pump's tank holds and which receiving
 * tanks fill. In clear, Kit.clear removes the blocks placed through Kit.place, so later tests
 * don't find these tanks.
 */
package ru.cyvalin.fluids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.block.comp.Energy;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.TileReceivingLiquidTank;
import ru.cyvalin.tileentities.othertes.TileWirelessPumpChunk;
import ru.cyvalin.tileentities.othertes.TileWirelessPumpCoords;

class PumpTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    @AfterEach
    void clear() {
        Kit.clear();
    }

    /** A powered pump at a fresh spot with three water sources below it. */
    private static <T extends TileEntity> T pump(EnumWITEs type, BlockPos pos) {
        T pump = Kit.place(type, pos);
        // A generator loaded with 1.0E9 EU is put one block above to power the pump.
        Play.generator(pos.func_177982_a(0, 1, 0), 1.0E9D);
        // Three sources at x -1, 0 and 1, one block down. They are 1000 mB each, as the 3000 mB a
        // bound tank gets shows.
        for (int x = -1; x <= 1; x++) Kit.water(pos.func_177982_a(x, -1, 0), 0);
        return pump;
    }

    private static int water(TileReceivingLiquidTank tank) {
        FluidStack fluid = tank.getFluidTank().getFluid();
        // An empty tank has no FluidStack, which this counts as 0.
        return fluid == null ? 0 : fluid.amount;
    }

    @Test
    void theChunkPumpDrainsWaterFillsCellsAndSendsTheRestToTheTanksOfItsChunk() {
        BlockPos pos = Play.spot();
        TileWirelessPumpChunk pump = pump(EnumWITEs.wireless_pump_chunk, pos);
        TileReceivingLiquidTank here = Kit.place(EnumWITEs.receiving_liquid_tank, pos.func_177982_a(5, 0, 5));
        // The test relies on Play.spot placing the pump so that 5 blocks in +X and +Z stay in its
        // chunk, while 5 blocks in -X leave it.
        TileReceivingLiquidTank nextChunk = Kit.place(EnumWITEs.receiving_liquid_tank, pos.func_177982_a(-5, 0, 0));
        // Flowing water at level 3 is not a source, so it is expected to stay in place while the
        // sources go.
        Kit.water(pos.func_177982_a(0, -1, 1), 3);
        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        // This press turns wireless sending off, so drained water stays with the pump until the
        // same button is pressed again.
        Kit.press(8, 60, 0);
        assertFalse(pump.getIsWirelessActive());
        Kit.put(36, Kit.cell(null, 2));

        // The three sources give 3000 mB: 2000 fill the two cells taken from slot 38, and 1000
        // stay in the tank.
        Play.tick(25);
        assertTrue(Play.world.func_175623_d(pos.func_177977_b()));
        assertTrue(Play.world.func_175623_d(pos.func_177982_a(1, -1, 0)));
        assertFalse(Play.world.func_175623_d(pos.func_177982_a(0, -1, 1)));
        assertEquals(1000, pump.getFluidTank().getFluidAmount());
        ItemStack cells = Kit.take(38);
        assertEquals(2, cells.func_190916_E());
        assertEquals(1000, Kit.fluidIn(cells).amount);
        assertSame(FluidRegistry.WATER, Kit.fluidIn(cells).getFluid());

        // One press raises the amount sent by 500, to the 1500 the screen shows, so it started at
        // 1000.
        Kit.press(43, 64, 0);
        assertTrue(Kit.drawn(0, 0).contains("Sends 1500 mB a tick"));
        Kit.press(8, 60, 0);
        // With sending back on, two ticks move the whole 1000 mB to the tank in the pump's chunk
        // and none to the tank in the next chunk.
        Play.tick(2);
        assertEquals(1000, water(here));
        assertEquals(0, water(nextChunk));
        assertEquals(0, pump.getFluidTank().getFluidAmount());
    }

    @Test
    void theCoordsPumpSendsOnlyToTheTankItsBinderNames() {
        BlockPos pos = Play.spot();
        TileWirelessPumpCoords pump = pump(EnumWITEs.wireless_pump_coords, pos);
        BlockPos named = pos.func_177982_a(3, 0, 0);
        TileReceivingLiquidTank target = Kit.place(EnumWITEs.receiving_liquid_tank, named);
        TileReceivingLiquidTank other = Kit.place(EnumWITEs.receiving_liquid_tank, pos.func_177982_a(5, 0, 5));

        Play.hold(new ItemStack(MainWI.coordBinderFluid));
        // Clicking a receiving tank with the binder stores its packed position and dimension 0 in
        // the binder's tag, and posts a chat line with its X coordinate.
        assertEquals(EnumActionResult.SUCCESS, Play.click(named));
        NBTTagCompound nbt = Play.held().func_77978_p();
        assertEquals(named.func_177986_g(), nbt.func_74763_f("targetPosLong"));
        assertEquals(0, nbt.func_74762_e("targetDim"));
        assertTrue(Play.player.chat.get(Play.player.chat.size() - 1).func_150260_c().contains("X=" + named.func_177958_n()));
        ItemStack binder = Play.held();
        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        Kit.put(39, binder);

        // With the binder in slot 39, the named tank holds 1000 mB after 22 ticks and all 3000
        // after 24, while the tank in the same chunk gets none.
        Play.tick(22);
        assertEquals(1000, water(target));
        Play.tick(2);
        assertEquals(3000, water(target));
        assertEquals(0, water(other));
    }

    @Test
    void theBinderBindsFluidTilesOnlyAndSneakingClearsIt() {
        BlockPos pos = Play.spot();
        // Stone is not a fluid tile, so clicking it must leave the binder without a tag.
        Play.world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        Play.hold(new ItemStack(MainWI.coordBinderFluid));
        Play.click(pos);
        assertNull(Play.held().func_77978_p());

        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74772_a("targetPosLong", pos.func_177986_g());
        nbt.func_74768_a("targetDim", 0);
        Play.held().func_77982_d(nbt);
        // The same tag object is checked after each use: a plain use keeps the position, and a use
        // while sneaking removes both keys and reports the clearing in chat.
        Play.use();
        assertTrue(nbt.func_74764_b("targetPosLong"));
        Play.player.func_70095_a(true);
        Play.use();
        assertFalse(nbt.func_74764_b("targetPosLong") || nbt.func_74764_b("targetDim"));
        assertEquals("Coordinates cleared", Play.player.chat.get(Play.player.chat.size() - 1).func_150260_c());
    }

    @Test
    void theCoordSlotRefusesABinderNamingThePumpOrAnotherDimension() {
        BlockPos pos = Play.spot();
        TileWirelessPumpCoords pump = Kit.place(EnumWITEs.wireless_pump_coords, pos);
        ItemStack binder = new ItemStack(MainWI.coordBinderFluid);
        Play.hold(binder);
        // The binder is clicked on the pump itself, and a copy naming the pump is refused by slot
        // 39.
        Play.click(pos);
        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        Kit.put(39, binder.func_77946_l());
        assertTrue(pump.coordSlot.isEmpty());
        // The binder is then pointed at the block above in dimension 1 and is still refused. Only
        // with dimension 0 does the slot take it.
        binder.func_77978_p().func_74772_a("targetPosLong", pos.func_177984_a().func_177986_g());
        binder.func_77978_p().func_74768_a("targetDim", 1);
        Kit.put(39, binder.func_77946_l());
        assertTrue(pump.coordSlot.isEmpty());
        binder.func_77978_p().func_74768_a("targetDim", 0);
        Kit.put(39, binder);
        assertFalse(pump.coordSlot.isEmpty());
    }

    @Test
    void theAmountSentStaysBetween500AndTheTankInStepsOf500() {
        TileWirelessPumpChunk pump = Kit.place(EnumWITEs.wireless_pump_chunk, Play.spot());
        Play.hold(ItemStack.field_190927_a);
        Play.click(pump.func_174877_v());
        // Twenty-five raises from 1000 would reach 13,500, but the amount stops at 10,000. The
        // first lowering press gives 9500, and 25 more stop at 500.
        for (int i = 0; i < 25; i++) Kit.press(43, 64, 0);
        assertEquals(10000, pump.getSentLiquidAmount());
        Kit.press(30, 64, 0);
        assertEquals(9500, pump.getSentLiquidAmount());
        for (int i = 0; i < 25; i++) Kit.press(30, 64, 0);
        assertEquals(500, pump.getSentLiquidAmount());
    }

    @Test
    void thePumpTakesASourceOnlyWhenAllOfItFits() {
        BlockPos pos = Play.spot();
        TileWirelessPumpChunk pump = pump(EnumWITEs.wireless_pump_chunk, pos);
        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        Kit.press(8, 60, 0);
        // With 8500 mB already in the tank, one 1000 mB source fits to make 9500. Another would
        // make 10,500, so two sources are left, and on the next tick the pump is inactive.
        pump.getFluidTank().fill(new FluidStack(FluidRegistry.WATER, 8500), true);
        Play.tick(25);
        assertEquals(9500, pump.getFluidTank().getFluidAmount());
        int left = 0;
        for (int x = -1; x <= 1; x++) left += Play.world.func_175623_d(pos.func_177982_a(x, -1, 0)) ? 0 : 1;
        assertEquals(2, left);
        Play.tick(1);
        assertFalse(pump.getActive());
    }

    @Test
    void anOverclockerShortensTheCycleAndAStorageUpgradeWidensTheBuffer() {
        BlockPos pos = Play.spot();
        TileWirelessPumpChunk pump = pump(EnumWITEs.wireless_pump_chunk, pos);
        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        // Slot 39 takes the overclocker and slot 40 the storage upgrade, and the energy capacity
        // is then expected to read 10028.
        Kit.put(39, Kit.ic2("upgrade", "overclocker", 1));
        Kit.put(40, Kit.ic2("upgrade", "energy_storage", 1));
        assertEquals(10028, pump.getComponent(Energy.class).getCapacity());
        // Nothing is pumped in 15 ticks and all 3000 mB are in within 17, where the tests above
        // without an overclocker needed over 20 ticks.
        Play.tick(15);
        assertEquals(0, pump.getFluidTank().getFluidAmount());
        Play.tick(2);
        assertEquals(3000, pump.getFluidTank().getFluidAmount());
    }
}
