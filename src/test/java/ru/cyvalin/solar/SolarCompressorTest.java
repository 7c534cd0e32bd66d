/*
 * Checks the solar compressor, which runs on sunlight, or on EU from the net when there is none,
 * to press nine iron plates into a dense plate. Each test resets the world to a clear morning,
 * places the compressor and opens its screen. It then puts stacks into container slots through Kit
 * and reads the progress gauge and the drawn text. Container slot 36 is the input, 37 the output,
 * and 38 and 39 take upgrades.
 */
package ru.cyvalin.solar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.GuiIC2;
import ic2.core.gui.Gauge;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarCompressor;

class SolarCompressorTest {
    private BlockPos at;
    private TileSolarCompressor compressor;

    /** A compressor placed in the sun at a time of day, its screen open. */
    @BeforeEach
    void place() {
        Play.reset();
        // Time 1000 is daytime, and clear weather leaves the sun unblocked.
        Play.world.func_72877_b(1000);
        Play.world.setWeather(false, false);
        at = Play.spot();
        compressor = Play.place(Play.tile(EnumWITEs.solar_compressor), at);
        Play.hold(ItemStack.field_190927_a);
        Play.click(at);
    }

    private static double progress() {
        GuiIC2<?> screen = Play.screen();
        // The third element of the screen is the progress gauge; its shown ratio runs from 0 to 1
        // over a job.
        return ((Gauge<?>) screen.getElements().get(2)).getShownRatio();
    }

    @Test
    void theSunPowersItToCompressNineIronPlatesIntoADensePlateIn300Ticks() {
        Play.tick(10);
        Kit.put(36, Kit.ic2("plate", "iron", 10));
        Play.tick(150);
        // The first ten ticks charge the buffer; then 150 of the 300 ticks a job takes show as
        // half progress.
        assertEquals(0.5D, progress(), 1e-6);
        Play.tick(150);
        assertTrue(ItemStack.func_77989_b(Kit.ic2("plate", "dense_iron", 1), Kit.take(37)));
        // Nine of the ten plates became the dense plate, and the one left is too few for another
        // job, so the gauge is back at 0.
        assertEquals(1, compressor.inputSlot.get().func_190916_E());
        assertEquals(0.0D, progress());
        String drawn = Kit.drawn(60, 45);
        assertTrue(drawn.contains("Solar Compressor") && drawn.contains("8 EU/t"), drawn);
        // The buffer holds 600 EU, with 598 stored.
        assertTrue(Kit.drawn(60, 70).contains("598 / 600 EU"));
    }

    @Test
    void itTakesOnlyWhatItCanCompressAndWaitsForNinePlatesAndRoomForTheResult() {
        Kit.put(36, new ItemStack(Items.field_151042_j));
        assertTrue(compressor.inputSlot.isEmpty());
        // Eight plates are one short of a job, so nothing moves in 20 ticks.
        Kit.put(36, Kit.ic2("plate", "iron", 8));
        Play.tick(20);
        assertEquals(0.0D, progress());
        // A full output stack of 64 blocks the job even with nine plates in.
        compressor.outputSlot.put(Kit.ic2("plate", "dense_iron", 64));
        Kit.put(36, Kit.ic2("plate", "iron", 1));
        Play.tick(20);
        assertEquals(0.0D, progress());
        Kit.take(37);
        Play.tick(30);
        // Once the output is cleared, 30 of the 300 ticks give progress of about 0.1.
        assertEquals(0.1D, progress(), 0.01D);
    }

    @Test
    void byNightItRunsAtHalfSpeedUnderARoofItPausesAndEuFromTheNetFinishesIt() {
        Play.world.func_72877_b(13000);
        Play.tick(4);
        Kit.put(36, Kit.ic2("plate", "iron", 9));
        Play.tick(100);
        // At time 13000 it runs at half speed: 100 ticks bring 50 of the 300, while the sun gives
        // 1 EU/t.
        assertEquals(50.0D / 300, progress(), 0.01D);
        assertTrue(Kit.drawn(60, 45).contains("1 EU/t"));
        Play.world.func_175656_a(at.func_177984_a(), Blocks.field_150348_b.func_176223_P());
        Play.tick(4);
        double paused = progress();
        Play.tick(40);
        assertEquals(paused, progress());
        assertTrue(Kit.drawn(60, 45).contains("0 EU/t"));
        // With the roof on, a 32 EU/t generator beside it supplies the power, and 300 ticks finish
        // the job.
        Play.generator(at.func_177982_a(1, 0, 0), 32);
        Play.tick(300);
        assertEquals(1, compressor.outputSlot.get().func_190916_E());
    }

    @Test
    void storageUpgradesAddToItsBufferAndOverclockersDoNotFit() {
        Kit.put(38, Kit.ic2("upgrade", "overclocker", 1));
        Kit.put(39, Kit.ic2("upgrade", "energy_storage", 2));
        assertTrue(compressor.upgradeSlot.get(0).func_190926_b());
        // The buffer is 600 + 2 x 10,000 = 20,600 EU, and the overclocker never enters upgrade
        // slot 0.
        assertEquals(20_600, compressor.getMaxEnergy());
    }
}
