/*
 * Drives WirelessTransfer.handler with one sender and one receiver, the way another mod would call
 * it. Sender and Receiver keep plain fields, so each assertion reads exactly what the handler
 * added or extracted. Both report OWNER unless a test replaces the receiver's owner, which
 * WirelessChannelManagerTest does to build a foreign receiver. Play.reset runs once before the
 * class.
 */
package ru.cyvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import ru.cyvalin.api.IWirelessReceiverChannel;
import ru.cyvalin.api.IWirelessSender;
import ru.cyvalin.api.WirelessTransfer;

/** The wireless API as another mod uses it: a sender of that mod and a receiver. */
class WirelessTransferTest {
    /**
     * A random id on each run; the sender always returns it, and every receiver starts with it.
     */
    static final GameProfile OWNER = new GameProfile(UUID.randomUUID(), "owner");

    @BeforeAll
    static void boot() {
        Play.reset();
    }

    /** A sender of another mod: a buffer with a transfer limit. */
    static class Sender implements IWirelessSender {
        double energy;
        int channel;
        final int limit;

        Sender(double energy, int channel, int limit) {
            this.energy = energy;
            this.channel = channel;
            this.limit = limit;
        }

        public double getCurrentEnergyInSender() { return energy; }
        public int getWirelessTransferLimit() { return limit; }
        /**
         * Plain subtraction with no lower bound, so the assertions show exactly how much the
         * handler chose to extract.
         */
        public void extractEnergy(double amount) { energy -= amount; }
        public int getChannelEnergy() { return channel; }
        public void setChannelEnergy(int value) { channel = value; }
        public void changeChannelEnergy(int diff) { channel += diff; }
        public GameProfile getOwner() { return OWNER; }
    }

    static class Receiver implements IWirelessReceiverChannel {
        double energy;
        final double capacity;
        int channel;
        /**
         * Not final, so a test can give one receiver a different owner.
         */
        GameProfile owner = OWNER;

        Receiver(double energy, double capacity, int channel) {
            this.energy = energy;
            this.capacity = capacity;
            this.channel = channel;
        }

        public double getMaxEnergyCapacity() { return capacity; }
        public double getCurrentEnergy() { return energy; }
        /**
         * Accepts no more than the room left and returns what it took, e.g. energy 512, capacity
         * 800, offered 512 gives 288.
         */
        public double addEnergy(double obtained) {
            double added = Math.min(obtained, capacity - energy);
            energy += added;
            return added;
        }
        public int getChannelEnergy() { return channel; }
        public void setChannelEnergy(int value) { channel = value; }
        public void changeChannelEnergy(int diff) { channel += diff; }
        public GameProfile getOwner() { return owner; }
    }

    @Test
    void aSenderFillsAReceiverOfItsChannelUpToTheLimitAndTheRoom() {
        Sender sender = new Sender(1000, 3, 512);
        Receiver receiver = new Receiver(0, 800, 3);
        // Trace: limit 512, room 800 and 1000 stored, so the smallest, 512, moves.
        WirelessTransfer.handler.transferEnergyWirelessly(sender, receiver);
        assertEquals(512, receiver.energy);
        assertEquals(488, sender.energy);
        // only the room left moves, and the sender pays what the receiver took
        WirelessTransfer.handler.transferEnergyWirelessly(sender, receiver);
        assertEquals(800, receiver.energy);
        assertEquals(200, sender.energy);
    }

    @Test
    void nothingMovesToAnotherChannelOrAFullReceiver() {
        Sender sender = new Sender(1000, 3, 512);
        Receiver other = new Receiver(0, 800, 4);
        // Channel 4 does not match the sender's 3, and the full receiver has 0 room, so the sender
        // keeps all 1000.
        WirelessTransfer.handler.transferEnergyWirelessly(sender, other);
        Receiver full = new Receiver(800, 800, 3);
        WirelessTransfer.handler.transferEnergyWirelessly(sender, full);
        assertEquals(0, other.energy);
        assertEquals(800, full.energy);
        assertEquals(1000, sender.energy);
    }
}
