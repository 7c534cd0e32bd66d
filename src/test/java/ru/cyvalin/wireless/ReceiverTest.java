/*
 * Tests the wireless receivers. It puts EU straight in with addEnergyToReceiver, which returns the
 * amount taken, and each tier holds its own capacity. Over one tick a tier 2 receiver sends its
 * output to an IC2 consumer in front, charges one battery and discharges another, and its screen
 * shows the stored energy. A receiver saved to NBT and loaded at a new spot keeps its facing and
 * gives EU only through its front and back.
 */
package ru.cyvalin.wireless;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.wireless.receivers.TileBasicWirelessReceiver;

class ReceiverTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    @Test
    void aPlacedReceiverFeedsTheNetChargesAndDischargesAndShowsItsScreen() {
        BlockPos pos = Play.spot();
        TileBasicWirelessReceiver receiver = Play.place(Play.tile(EnumWITEs.wireless_receiver_tier2), pos);
        Kit.Sink front = Kit.sink(pos.func_177972_a(EnumFacing.NORTH));
        // Offering 1,000,000 EU fills the tier 2 receiver to its 300,000 EU capacity, and the call
        // returns only the 300,000 it took.
        assertEquals(300000, receiver.addEnergyToReceiver(1.0E6));

        Play.hold(ItemStack.field_190927_a);
        Play.click(pos);
        // The empty battery goes into hotbar slot 1 and the one holding 50,000 EU into slot 2;
        // shift-clicking puts them in the charge and discharge slots.
        Play.player.field_71071_by.field_70462_a.set(1, Kit.battery(0));
        Play.player.field_71071_by.field_70462_a.set(2, Kit.battery(50000));
        Kit.shiftClick(1);
        Kit.shiftClick(2);
        Play.tick(1);
        // the tier 2 output (128 EU a tick) to the net, 1,000 EU into the empty battery and 1,000 out of the full one
        assertEquals(128, front.energy.getEnergy());
        assertEquals(1000, Kit.charge(receiver.chargeSlot.get()));
        assertEquals(49000, Kit.charge(receiver.dischargeSlot.get()));
        // Only the 128 EU to the net leaves storage, because the 1,000 EU sent into one battery
        // and the 1,000 EU taken from the other cancel out.
        assertEquals(300000 - 128, receiver.energy.getEnergy());
        // 300000 - 128 = 299872 is the text the screen must draw with the mouse at that point.
        assertTrue(Kit.draw(80, 40).containsAll(Arrays.asList("Wireless Receiver (Tier 2)", "299872 / 300000 EU")));
    }

    @Test
    void eachTierHoldsItsCapacityAndTakesOnlyWhatFits() {
        EnumWITEs[] tiers = {EnumWITEs.wireless_receiver_tier1, EnumWITEs.wireless_receiver_tier2, EnumWITEs.wireless_receiver_tier3, EnumWITEs.wireless_receiver_tier4};
        double[] capacity = {40000, 300000, 4000000, 40000000};
        for (int i = 0; i < tiers.length; i++) {
            TileBasicWirelessReceiver receiver = Play.place(Play.tile(tiers[i]), Play.spot());
            // A small offer is taken whole. The next call returns exactly the room left, for
            // example 40000 - 1000 = 39000 for tier 1, and leaves no room.
            assertEquals(1000, receiver.addEnergyToReceiver(1000));
            assertEquals(capacity[i] - 1000, receiver.getFreeEnergyReceiver());
            assertEquals(capacity[i] - 1000, receiver.addEnergyToReceiver(1.0E9));
            assertEquals(0, receiver.getFreeEnergyReceiver());
        }
    }

    @Test
    void euLeavesByTheFrontAndBackOnlyAlsoAfterTheBlockIsSavedAndLoaded() {
        // The receiver is placed facing the player, so a player looking west gives a receiver
        // facing east.
        Play.player.field_70177_z = 90.0F; // looking west: the receiver faces east
        TileBasicWirelessReceiver placed = Play.place(Play.tile(EnumWITEs.wireless_receiver_tier1), Play.spot());
        assertEquals(EnumFacing.EAST, placed.getFacing());
        NBTTagCompound saved = placed.func_189515_b(new NBTTagCompound());

        BlockPos pos = Play.spot();
        // The loaded receiver is built from the saved NBT and placed at a different spot, so its
        // facing can only come from the save.
        TileBasicWirelessReceiver loaded = (TileBasicWirelessReceiver) TileEntity.func_190200_a(Play.world, saved);
        Play.world.func_175690_a(pos, loaded);
        loaded.addEnergyToReceiver(1000);
        Kit.Sink[] sinks = new Kit.Sink[6];
        // A consumer on all six sides checks that only the two sides on the facing axis give EU.
        for (EnumFacing side : EnumFacing.values()) sinks[side.ordinal()] = Kit.sink(pos.func_177972_a(side));
        Play.tick(1);
        // How the EU splits between east and west is not fixed, so only their sum is checked.
        double frontAndBack = 0;
        for (EnumFacing side : EnumFacing.values()) {
            if (side == EnumFacing.EAST || side == EnumFacing.WEST) frontAndBack += sinks[side.ordinal()].energy.getEnergy();
            else assertEquals(0, sinks[side.ordinal()].energy.getEnergy(), side.toString());
        }
        assertEquals(32, frontAndBack); // a tier 1 output a tick
    }
}
