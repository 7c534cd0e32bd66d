/*
 * Tests the two wireless kinetic generators. A kinetic source is placed just north of each
 * generator and hands out units southward, into the generator's front. Every 4 units become 1 EU.
 * The chunk generator pushes EU to the consumers of its own chunk while its wireless switch is on,
 * and to the net at its chosen tier. The coordinates generator sends EU to the receiver named by
 * the binder in its slot. Screen buttons are pressed at fixed panel points, and tiers and switch
 * state are checked across an NBT save and load.
 */
package ru.cyvalin.wireless;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.block.TileEntityBlock;
import java.lang.reflect.Method;
import java.util.Arrays;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.wireless.TileWirelessKGChunk;
import ru.cyvalin.tileentities.wireless.TileWirelessKGCoords;
import ru.cyvalin.tileentities.wireless.receivers.TileBasicWirelessReceiver;
import standin.KineticSource;
import standin.Launcher;

class KineticGeneratorTest {
    /**
     * Points on the generator screen's panel: the on/off switch, and the tier up and down buttons
     * on one row.
     */
    static final int SWITCH_X = 41, SWITCH_Y = 58, UP_X = 98, DOWN_X = 111, TIER_Y = 70;

    @BeforeEach
    void reset() {
        Play.reset();
    }

    /** A generator placed facing north, with a kinetic source of 10,000 units (400 a tick) in front. */
    static <T extends net.minecraft.tileentity.TileEntity> T generator(EnumWITEs type, BlockPos pos) {
        Kit.source(pos.func_177972_a(EnumFacing.NORTH), 10000, 400, EnumFacing.SOUTH);
        return Play.place(Play.tile(type), pos);
    }

    /**
     * An empty hand makes the click open the screen instead of using an item.
     */
    static void openScreen(BlockPos pos) {
        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
    }

    @Test
    void theChunkGeneratorTurnsKineticUnitsIntoEuForItsChunkAndTheNet() {
        BlockPos pos = Play.spot();
        TileWirelessKGChunk generator = generator(EnumWITEs.wireless_kg_chunk, pos);
        // Five blocks east stays in the generator's chunk, while two blocks west is the next
        // chunk, so spots lie near a chunk's west edge.
        Kit.Sink machine = Kit.sink(pos.func_177967_a(EnumFacing.EAST, 5));
        Play.tick(1);
        // 400 units at a quarter EU each, pushed at once into the machine of its chunk
        assertEquals(100, machine.energy.getEnergy());
        assertEquals(0, generator.getStorage());

        openScreen(pos);
        assertTrue(Kit.draw(0, 0).containsAll(Arrays.asList("Wireless Kinetic Generator (Chunk)", "Output: 100 EU/t", "Power Tier: 4")));
        // The switch turns wireless output off, and three presses take the tier from 4 down to 1.
        Kit.press(SWITCH_X, SWITCH_Y);
        for (int i = 0; i < 3; i++) Kit.press(DOWN_X, TIER_Y);
        assertTrue(Kit.draw(0, 0).contains("Power Tier: 1"));
        Kit.Sink behind = Kit.sink(pos.func_177972_a(EnumFacing.SOUTH));
        // Two ticks make 2 × 100 = 200 EU; the net takes 2 × 32 = 64, which leaves 136 stored.
        Play.tick(2);
        // switched off: the chunk's machine gets nothing; the net takes 32 EU a tick at tier 1
        assertEquals(100, machine.energy.getEnergy());
        assertEquals(64, behind.energy.getEnergy());
        assertEquals(200 - 64, generator.getStorage());
    }

    @Test
    void theCoordinatesGeneratorSendsToTheReceiverOnTheBinderInItsSlot() {
        BlockPos target = Play.spot();
        TileBasicWirelessReceiver receiver = Play.place(Play.tile(EnumWITEs.wireless_receiver_tier1), target);
        Play.hold(new ItemStack(MainWI.coordBinderEnergy));
        Play.click(target);
        // Hotbar slot 1 gets the bound binder, which shiftClick(1) then moves into the generator's
        // coordinate slot.
        Play.player.field_71071_by.field_70462_a.set(1, Play.held());
        BlockPos pos = Play.spot();
        TileWirelessKGCoords generator = generator(EnumWITEs.wireless_kg_coords, pos);
        openScreen(pos);
        Kit.shiftClick(1);
        assertSame(MainWI.coordBinderEnergy, generator.coordSlot.get().func_77973_b());
        // Three ticks of 100 EU each reach the receiver as 300 EU, and nothing is left stored.
        Play.tick(3);
        assertEquals(300, receiver.energy.getEnergy());
        assertEquals(0, generator.getStorage());
        assertTrue(Kit.draw(0, 0).containsAll(Arrays.asList("Wireless Kinetic Generator (Coordinates)", "Output: 100 EU/t")));
    }

    @Test
    void unitsComeOnlyFromTheSourceInFrontWithinItsBandwidthAndTheFreeRoom() {
        BlockPos pos = Play.spot();
        TileWirelessKGChunk full = generator(EnumWITEs.wireless_kg_chunk, pos);
        KineticSource source = (KineticSource) Play.world.func_175625_s(pos.func_177972_a(EnumFacing.NORTH));
        // The storage is set by saving to NBT, editing "storage" and loading it back, which leaves
        // exactly 10 EU of room.
        NBTTagCompound nbt = full.func_189515_b(new NBTTagCompound());
        nbt.func_74780_a("storage", full.getMaxStorage() - 10);
        full.func_145839_a(nbt);
        Play.tick(1);
        // 10 EU of room at 4 units per EU takes 40 units, fewer than the 400 the bandwidth allows.
        assertEquals(10000 - 40, source.units); // 10 EU of room: 40 units
        assertEquals(full.getMaxStorage(), full.getStorage());
        // Once full, the generator draws no more units and is not active.
        Play.tick(1);
        assertEquals(10000 - 40, source.units);
        assertFalse(full.getActive());

        // a source turned away, or beside, gives nothing
        BlockPos other = Play.spot();
        // This source faces north, away from the generator to its south. The eastern one faces the
        // generator, but from its side, not its front.
        KineticSource away = Kit.source(other.func_177972_a(EnumFacing.NORTH), 10000, 400, EnumFacing.NORTH);
        KineticSource beside = Kit.source(other.func_177972_a(EnumFacing.EAST), 10000, 400, EnumFacing.WEST);
        TileWirelessKGChunk idle = Play.place(Play.tile(EnumWITEs.wireless_kg_chunk), other);
        Play.tick(1);
        assertEquals(0, idle.getStorage());
        assertEquals(10000, away.units);
        assertEquals(10000, beside.units);
    }

    @Test
    void aTurnedGeneratorDrawsFromTheSourceNowInFront() throws Exception {
        // setFacing is looked up on TileEntityBlock itself and made accessible, so the test can
        // turn the generator as a wrench would.
        Method setFacing = TileEntityBlock.class.getDeclaredMethod("setFacing", EnumFacing.class);
        setFacing.setAccessible(true);
        for (EnumWITEs type : new EnumWITEs[] {EnumWITEs.wireless_kg_chunk, EnumWITEs.wireless_kg_coords}) {
            BlockPos pos = Play.spot();
            TileEntityBlock generator = generator(type, pos);
            KineticSource east = Kit.source(pos.func_177972_a(EnumFacing.EAST), 10000, 400, EnumFacing.WEST);
            // The first tick draws from the northern source; after the turn, one tick must take
            // the full 400 units from the eastern one.
            Play.tick(1);
            setFacing.invoke(generator, EnumFacing.EAST); // as a wrench turns it
            Play.tick(1);
            assertEquals(10000 - 400, east.units, type.name());
        }
    }

    @Test
    void theTierStaysWithinOneAndTenAndIsSavedWithTheSwitch() {
        BlockPos pos = Play.spot();
        TileWirelessKGChunk generator = generator(EnumWITEs.wireless_kg_chunk, pos);
        openScreen(pos);
        // Eight presses up from 4 would reach 12, so the tier stops at 10; twelve presses down
        // stop at 1.
        for (int i = 0; i < 8; i++) Kit.press(UP_X, TIER_Y);
        assertEquals(10, generator.getSourceTier());
        for (int i = 0; i < 12; i++) Kit.press(DOWN_X, TIER_Y);
        assertEquals(1, generator.getSourceTier());
        Kit.press(SWITCH_X, SWITCH_Y);

        // A fresh tile loads the saved NBT, so the tier and the switch state must both come from
        // the save.
        TileWirelessKGChunk loaded = new TileWirelessKGChunk();
        loaded.func_145839_a(generator.func_189515_b(new NBTTagCompound()));
        assertEquals(1, loaded.getSourceTier());
        assertFalse(loaded.getIsWirelessActive());
    }

    @Test
    void theChunkGeneratorFeedsOnlyConsumersOfItsOwnChunk() {
        BlockPos pos = Play.spot();
        generator(EnumWITEs.wireless_kg_chunk, pos);
        Kit.Sink elsewhere = Kit.sink(pos.func_177967_a(EnumFacing.WEST, 2)); // the next chunk
        // A receiver inside the same chunk gets nothing either, so the chunk generator's consumers
        // do not include receivers.
        TileBasicWirelessReceiver receiver = Play.place(Play.tile(EnumWITEs.wireless_receiver_tier1), pos.func_177967_a(EnumFacing.EAST, 4));
        Play.tick(1);
        assertEquals(0, elsewhere.energy.getEnergy());
        assertEquals(0, receiver.energy.getEnergy());
    }

    @Test
    void nothingIsSentWithoutABinderOrToAnotherDimension() {
        BlockPos target = Play.spot();
        TileBasicWirelessReceiver here = Play.place(Play.tile(EnumWITEs.wireless_receiver_tier1), target);
        // The receiver is placed in dimension -1 at the same position, and the binder is bound to
        // it there, which gives targetDim -1.
        WorldServer nether = Launcher.server.func_71218_a(-1);
        ItemStack binder = new ItemStack(MainWI.coordBinderEnergy);
        Play.hold(Play.tile(EnumWITEs.wireless_receiver_tier1));
        Play.player.field_71134_c.func_187251_a(Play.player, nether, Play.held(), EnumHand.MAIN_HAND, target, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        Play.hold(binder);
        Play.player.field_71134_c.func_187251_a(Play.player, nether, binder, EnumHand.MAIN_HAND, target, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        assertEquals(-1, binder.func_77978_p().func_74762_e("targetDim"));

        BlockPos pos = Play.spot();
        TileWirelessKGCoords generator = generator(EnumWITEs.wireless_kg_coords, pos);
        // With no binder the generator only stores its 100 EU a tick.
        Play.tick(1);
        assertEquals(100, generator.getStorage());
        assertFalse(generator.coordSlot.accepts(binder));
        // put bypasses accepts, so the next tick shows that even a held binder for another
        // dimension sends nothing: storage rises to 200, and the dimension 0 receiver at the same
        // position stays empty.
        generator.coordSlot.put(binder);
        Play.tick(1);
        assertEquals(200, generator.getStorage());
        assertEquals(0, here.energy.getEnergy());
        // a binder of the generator's own place is no target either
        ItemStack own = new ItemStack(MainWI.coordBinderEnergy);
        // The NBT is written by hand with the generator's own packed position and dimension 0.
        own.func_77982_d(new NBTTagCompound());
        own.func_77978_p().func_74772_a("targetPosLong", pos.func_177986_g());
        own.func_77978_p().func_74768_a("targetDim", 0);
        assertFalse(generator.coordSlot.accepts(own));
    }
}
