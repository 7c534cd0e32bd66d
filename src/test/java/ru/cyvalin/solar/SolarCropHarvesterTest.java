/*
 * Checks the solar crop harvester, which takes ripe crops in a box around it into its inventory,
 * powered by the sun or by EU from the net. Each test resets the world to a clear morning, places
 * the harvester with its screen open, and sets IC2 crop sticks around it with Kit.crop. A harvest
 * shows as a crop set back to a small size and as items counted in the content slots. The test
 * crop cards EARLY and THREE cover a harvest at size 4 and a three-item gain. The tests cover
 * timing, which crops qualify, the energy cost, running without sun and a full inventory.
 */
package ru.cyvalin.solar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;
import ic2.core.crop.IC2Crops;
import ic2.core.crop.TileEntityCrop;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarCropHarvester;

class SolarCropHarvesterTest {
    /** A crop ripe at size 4 of 7. */
    private static final CropCard EARLY = new CropCard() {
        public int getMaxSize() { return 7; }
        public int getOptimalHarvestSize(ICropTile crop) { return 4; }
        // EARLY can be harvested from size 4, its optimal size, up to 7, and gives one iron ingot.
        public boolean canBeHarvested(ICropTile crop) { return crop.getCurrentSize() >= 4; }
        public ItemStack getGain(ICropTile crop) { return new ItemStack(Items.field_151042_j); }
    };

    /** EARLY's like, giving three iron ingots. */
    private static final CropCard THREE = new CropCard() {
        public int getMaxSize() { return 7; }
        public int getOptimalHarvestSize(ICropTile crop) { return 4; }
        // THREE can be harvested at any size and gives three ingots in one stack, which tests a
        // gain that only partly fits.
        public boolean canBeHarvested(ICropTile crop) { return true; }
        public ItemStack getGain(ICropTile crop) { return new ItemStack(Items.field_151042_j, 3); }
    };

    private BlockPos at;
    private TileSolarCropHarvester harvester;

    @BeforeEach
    void place() {
        Play.reset();
        Play.world.func_72877_b(1000);
        Play.world.setWeather(false, false);
        at = Play.spot();
        harvester = Play.place(Play.tile(EnumWITEs.solar_crop_harvester), at);
        Play.hold(ItemStack.field_190927_a);
        Play.click(at);
    }

    private int wheat() {
        int count = 0;
        // Adds up wheat over every content slot, since a harvest may land in any of them.
        for (ItemStack stack : harvester.contentSlot) if (stack.func_77973_b() == Items.field_151015_O) count += stack.func_190916_E();
        return count;
    }

    @Test
    void itHarvestsWheatOnceRipeInTheSunAndItsScreenSwitchesItOff() {
        TileEntityCrop crop = Kit.crop(at.func_177982_a(4, 1, -4), IC2Crops.cropWheat, 6);
        // The size-6 wheat is not taken in 250 ticks; it is taken within the next 20, which sets
        // it back to size 2.
        Play.tick(250);
        assertEquals(0, wheat());
        Play.tick(20);
        assertEquals(1, wheat());
        assertEquals(2, crop.getCurrentSize());
        String drawn = Kit.drawn(20, 40);
        assertTrue(drawn.contains("Solar Crop Harvester") && drawn.contains("8 EU/t"), drawn);

        // This point of the screen toggles the harvester: while it is off, a size-7 crop stays for
        // 20 ticks, and once it is on again the crop is taken within 10.
        Kit.press(155, 57);
        assertFalse(harvester.getIsOn());
        crop.setCurrentSize(7);
        Play.tick(20);
        assertEquals(1, wheat());
        Kit.press(155, 57);
        Play.tick(10);
        assertEquals(2, wheat());
    }

    @Test
    void onlyCropsInItsBoxAtTheirOptimalOrFullSizeAreHarvestedAt20EuADrop() {
        // After 20 ticks the loop steps until the world time ends in 9, so the single tick below
        // lands on a multiple of 10, which is when the harvester does its work.
        Play.tick(20);
        while (Play.world.func_82737_E() % 10 != 9) Play.tick(1);
        double before = harvester.getEnergy();
        // Only the first crop and EARLY at size 4 are taken. The crop five blocks east and the one
        // two blocks above lie outside the box, the wheat at size 6 is neither full nor optimal,
        // and EARLY at size 5 is past its optimal size but under its maximum.
        TileEntityCrop[] crops = {
                Kit.crop(at.func_177982_a(-4, -1, 4), IC2Crops.cropWheat, 7),
                Kit.crop(at.func_177982_a(5, 0, 0), IC2Crops.cropWheat, 7),
                Kit.crop(at.func_177982_a(0, 2, 0), IC2Crops.cropWheat, 7),
                Kit.crop(at.func_177982_a(1, 0, 0), IC2Crops.cropWheat, 6),
                Kit.crop(at.func_177982_a(2, 0, 0), EARLY, 4),
                Kit.crop(at.func_177982_a(3, 0, 0), EARLY, 5)};
        Play.tick(1);
        // In that tick the sun adds 8 EU and the two harvests cost 20 EU each.
        assertEquals(before + 8 - 2 * 20, harvester.getEnergy());
        int[] sizes = new int[crops.length];
        for (int i = 0; i < crops.length; i++) sizes[i] = crops[i].getCurrentSize();
        assertEquals("[2, 7, 7, 6, 1, 5]", java.util.Arrays.toString(sizes));
        // The wheat goes into one slot and EARLY's ingot into the next.
        assertEquals(1, wheat());
        assertEquals(1, harvester.contentSlot.get(1).func_190916_E());
    }

    @Test
    void withoutSunItNeeds20EuFromTheNetAndItsStorageUpgradesAddToItsBuffer() {
        // Stone above the harvester cuts off the sun, so the ripe wheat waits until the generator
        // supplies power.
        Play.world.func_175656_a(at.func_177984_a(), Blocks.field_150348_b.func_176223_P());
        TileEntityCrop crop = Kit.crop(at.func_177982_a(0, 0, 2), IC2Crops.cropWheat, 7);
        Play.tick(30);
        assertEquals(7, crop.getCurrentSize());
        assertTrue(Kit.drawn(20, 40).contains("0 EU/t"));
        Play.generator(at.func_177982_a(1, 0, 0), 32);
        Play.tick(10);
        assertEquals(2, crop.getCurrentSize());

        Kit.put(51, Kit.ic2("upgrade", "energy_storage", 2));
        assertEquals(30_000, harvester.getMaxEnergy());
    }

    @Test
    void aFullInventoryStopsItAndADropThatDoesNotFitFallsBesideIt() {
        // Container slots 36 to 50 are the fifteen content slots. Fourteen hold wheat and the last
        // holds 64 ingots, so no room is left and the ripe crop stays.
        for (int slot = 36; slot < 50; slot++) Kit.put(slot, new ItemStack(Items.field_151015_O, 64));
        Kit.put(50, new ItemStack(Items.field_151042_j, 64));
        TileEntityCrop crop = Kit.crop(at.func_177982_a(0, 0, 2), IC2Crops.cropWheat, 7);
        Play.tick(20);
        assertEquals(7, crop.getCurrentSize());

        Kit.take(50);
        // One ingot leaves room in slot 50, but only for ingots. The harvest now runs, and the
        // wheat, with nowhere to go, lands as an item within a block of the harvester.
        Kit.put(50, new ItemStack(Items.field_151042_j, 1));
        Play.tick(10);
        assertEquals(2, crop.getCurrentSize());
        EntityItem drop = Play.world.func_72872_a(EntityItem.class, new AxisAlignedBB(at).func_186662_g(1.0D)).get(0);
        assertEquals(Items.field_151015_O, drop.func_92059_d().func_77973_b());
        // Killing the dropped item keeps the next search from finding it again.
        drop.func_70106_y();

        Kit.take(50);
        // With 62 ingots there is room for two of THREE's three, so slot 14 reaches 64 and one
        // ingot falls.
        Kit.put(50, new ItemStack(Items.field_151042_j, 62));
        Kit.crop(at.func_177982_a(0, 0, 3), THREE, 4);
        Play.tick(10);
        assertEquals(64, harvester.contentSlot.get(14).func_190916_E());
        drop = Play.world.func_72872_a(EntityItem.class, new AxisAlignedBB(at).func_186662_g(1.0D)).get(0);
        assertEquals(1, drop.func_92059_d().func_190916_E());
        drop.func_70106_y();
    }
}
