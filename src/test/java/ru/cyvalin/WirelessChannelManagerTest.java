/*
 * Checks the static channel registry and one channel's energy sharing, using the Sender and
 * Receiver test classes from WirelessTransferTest. The first test goes through
 * WirelessChannelManager, which hands out one Channel per owner and channel number, and ends with
 * clearAll so no channel outlives it. The second test builds a Channel directly, outside the
 * registry, and traces how much energy each receiver gets.
 */
package ru.cyvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.util.Arrays;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import ru.cyvalin.WirelessTransferTest.Receiver;
import ru.cyvalin.WirelessTransferTest.Sender;
import ru.cyvalin.wnet.channels.Channel;
import ru.cyvalin.worldsave.WirelessChannelManager;

class WirelessChannelManagerTest {
    /**
     * Taken from WirelessTransferTest so that receivers built with their default owner pass the
     * channel's owner check.
     */
    final GameProfile owner = WirelessTransferTest.OWNER;

    @Test
    void receiversJoinSwitchAndLeaveTheirOwnersChannels() {
        Receiver a = new Receiver(0, 100, 1);
        Receiver b = new Receiver(0, 100, 1);
        Channel one = WirelessChannelManager.getOrCreateChannel(owner, 1);
        one.addReceiver(a);
        one.addReceiver(b);
        // Adding a second time keeps a single entry, so the list stays a, b in insertion order.
        one.addReceiver(a);
        assertEquals(Arrays.asList(a, b), one.getReceivers());
        assertSame(one, WirelessChannelManager.getOrCreateChannel(owner, 1));

        // Moves a from channel 1 to channel 2; channel 2 does not exist yet, so the next lookup of
        // 2 finds the one this call made.
        WirelessChannelManager.switchReceiverChannel(owner, 1, 2, a);
        assertEquals(Arrays.asList(b), one.getReceivers());
        assertEquals(Arrays.asList(a), WirelessChannelManager.getOrCreateChannel(owner, 2).getReceivers());

        // the last receiver leaving drops the channel: the next call makes a new one
        WirelessChannelManager.unregisterReceiver(owner, 1, b);
        assertTrue(one.isEmpty());
        assertNotSame(one, WirelessChannelManager.getOrCreateChannel(owner, 1));
        // The registry is static, so channel 2 would otherwise still hold a when the next test
        // runs.
        WirelessChannelManager.clearAll();
    }

    @Test
    void aChannelFeedsOnlyItsOwnersReceiversThatWantEnergy() {
        // Built directly, so this channel is not in the registry and needs no clearAll.
        Channel channel = new Channel(5, owner);
        Receiver mine = new Receiver(0, 300, 5);
        Receiver full = new Receiver(50, 50, 5);
        Receiver strangers = new Receiver(0, 300, 5);
        strangers.owner = new GameProfile(UUID.randomUUID(), "stranger");
        channel.addReceiver(full);
        channel.addReceiver(strangers);
        channel.addReceiver(mine);
        Sender sender = new Sender(1000, 5, 200);
        // Trace: full has no room, strangers has another owner, and mine gets min(limit 200, room
        // 300) = 200, which the sender pays, leaving 1000 - 200 = 800.
        channel.distributeEnergyToEach(sender);
        assertEquals(200, mine.energy);
        assertEquals(0, strangers.energy);
        assertEquals(800, sender.energy);

        // the pouring form spends one budget across receivers and leaves extraction to the caller
        Receiver second = new Receiver(0, 300, 5);
        channel.addReceiver(second);
        // Trace: the budget is the sender's limit of 200; mine has 100 of room left and takes 100,
        // and second takes the remaining 100.
        double moved = channel.distributeEnergyUntilSpent(sender);
        assertEquals(200, moved);
        assertEquals(300, mine.energy);
        assertEquals(100, second.energy);
        assertEquals(800, sender.energy);
    }
}
