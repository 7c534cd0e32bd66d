/*
 * Runs the wireless molecular transformer, which takes energy from senders on its owner's numbered
 * channel and also from the energy net. A test sender offers its whole store to one of the
 * player's channels. The tests place a machine with casings, move it between channels with screen
 * buttons, send energy and tick, and then check stored energy, slot counts, progress and the text
 * the screen draws. Channel membership lives in a global manager, so it is cleared before each
 * test.
 */
package ru.cyvalin.asp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.util.List;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.api.IWirelessSender;
import ru.cyvalin.tileentities.asp.ASPTiles;
import ru.cyvalin.tileentities.asp.TileWirelessMolecularTransformer;
import ru.cyvalin.worldsave.WirelessChannelManager;

class WirelessMolecularTransformerTest {
    @BeforeAll
    static void boot() {
        Asp.boot();
    }

    /** Machines of earlier tests leave the player's channels. */
    @BeforeEach
    void clearChannels() {
        WirelessChannelManager.clearAll();
    }

    /** A sender of the player's energy channel. */
    static final class Sender implements IWirelessSender {
        /**
         * What the sender still holds. extractEnergy lowers it, so a test can see how much the
         * receivers took.
         */
        double energy;
        int channel;

        Sender(double energy, int channel) {
            this.energy = energy;
            this.channel = channel;
        }

        /** Offers its energy to the receivers of its owner's channel. */
        void send() { WirelessChannelManager.getOrCreateChannel(getOwner(), channel).distributeEnergyToEach(this); }

        public double getCurrentEnergyInSender() { return energy; }
        /**
         * Well above the at most 1250 EU these tests send in one offer.
         */
        public int getWirelessTransferLimit() { return 100000; }
        public void extractEnergy(double amount) { energy -= amount; }
        public int getChannelEnergy() { return channel; }
        public void setChannelEnergy(int value) { channel = value; }
        public void changeChannelEnergy(int diff) { channel += diff; }
        /**
         * Always the test player, so each send reaches one of that player's channels.
         */
        public GameProfile getOwner() { return Play.player.func_146103_bH(); }
    }

    @Test
    void itRunsARecipeOnEnergyFromItsOwnersChannelAndTheNet() {
        BlockPos pos = Play.spot();
        TileWirelessMolecularTransformer te = Asp.placeAndOpen(ASPTiles.wireless_molecular_transformer, pos, 4);
        // A four-casing hold is shift-clicked into the input whole.
        assertEquals(4, te.inputSlot.get().func_190916_E());
        // the placed machine is in its owner's channel 1 at once
        new Sender(100, 1).send();
        assertEquals(100, te.getCurrentEnergy());

        // These three presses together move the machine from channel 1 to channel 6.
        Asp.press(112, 43, 0);
        Asp.press(112, 43, 1);
        Asp.press(126, 43, 0);
        assertEquals(6, te.getChannelEnergy());
        Sender sender = new Sender(500, 6);
        sender.send();
        new Sender(500, 1).send();
        // The machine has left channel 1, so only the channel 6 offer arrives: 100 + 500 = 600.
        assertEquals(600, te.getCurrentEnergy());
        assertEquals(0, sender.energy);

        Play.tick(1);
        assertEquals(2, te.inputSlot.get().func_190916_E());
        // One job takes two casings, and 600 of the 1000 EU gives 60%.
        assertEquals(60, te.getProgressPercent());
        List<String> drawn = Play.draw(0, 0);
        assertTrue(drawn.contains("Wireless Molecular Transformer"));
        assertTrue(drawn.contains("Energy: 1000 EU"));
        assertTrue(drawn.contains("Progress: 60.0%"));
        assertTrue(drawn.contains("Channel: 6"));

        // A net source with exactly the 400 EU the job still lacks.
        Asp.Source generator = new Asp.Source(pos.func_177972_a(EnumFacing.EAST), 400);
        Play.tick(3);
        assertEquals(0, generator.energy);
        assertSame(MainWI.playerModule, te.outputSlot.get().func_77973_b());
        // a module does not stack: the next job waits for the output to be taken
        assertEquals(2, te.inputSlot.get().func_190916_E());
        // No job is running, so nothing is owed.
        assertEquals(0, te.getRequiredEU());

        Asp.press(19, 19, 0);
        assertFalse(te.getIsOn());
    }

    @Test
    void switchedOffItWaitsAndOnItTakesOnlyWhatTheJobLacks() {
        TileWirelessMolecularTransformer te = Asp.placeAndOpen(ASPTiles.wireless_molecular_transformer, Play.spot(), 2);
        // Switched off before any energy comes.
        Asp.press(19, 19, 0);
        new Sender(1250, 1).send();
        Play.tick(1);
        assertEquals(2, te.inputSlot.get().func_190916_E());
        // While off, it stores the full 1250 EU but starts no job.
        assertEquals(1250, te.getCurrentEnergy());

        Asp.press(19, 19, 0);
        Play.tick(1);
        // Switched on, it takes only the recipe's 1000 EU: 1250 − 1000 = 250 left.
        assertEquals(250, te.getCurrentEnergy());
        assertSame(MainWI.playerModule, te.outputSlot.get().func_77973_b());
    }

    @Test
    void theChannelStaysAtOneOrAboveAndEachChangeMovesTheMachine() {
        TileWirelessMolecularTransformer te = Asp.placeAndOpen(ASPTiles.wireless_molecular_transformer, Play.spot(), 0);
        // A right press at channel 1 leaves it at 1, the lower bound.
        Asp.press(126, 43, 1);
        assertEquals(1, te.getChannelEnergy());
        Asp.press(112, 43, 1);
        Asp.press(126, 43, 0);
        assertEquals(5, te.getChannelEnergy());
        new Sender(100, 6).send();
        new Sender(100, 5).send();
        // The channel 6 offer misses it and the channel 5 offer arrives, so the machine sits on
        // one channel only.
        assertEquals(100, te.getCurrentEnergy());
        Asp.press(126, 43, 1);
        // A right press from 5 drops it back to the floor of 1.
        assertEquals(1, te.getChannelEnergy());
        new Sender(100, 1).send();
        assertEquals(200, te.getCurrentEnergy());
    }

    @Test
    void aRunningJobItsChannelAndOwnerSurviveAReload() {
        // Placed with two casings, so exactly one job's input.
        TileWirelessMolecularTransformer te = Asp.placeAndOpen(ASPTiles.wireless_molecular_transformer, Play.spot(), 2);
        // Moves the machine from channel 1 to channel 2.
        Asp.press(112, 43, 0);
        new Sender(600, 2).send();
        Play.tick(1);
        TileWirelessMolecularTransformer back = Asp.reload(te);
        assertEquals(60, back.getProgressPercent());
        // After reload the job still owes the recipe's full 1000 EU in its accounting, while
        // progress stays at 60%.
        assertEquals(1000, back.getRequiredEU());
        assertSame(MainWI.iridiumMachineBlock, ((net.minecraft.item.ItemBlock) back.getActiveInput().func_77973_b()).func_179223_d());
        assertTrue(back.getIsOn());
        assertEquals(Play.player.func_146103_bH(), back.getOwner());

        Play.tick(1);
        new Sender(400, 2).send();
        // The channel now reaches the reloaded tile, and the unloaded one gets nothing.
        assertEquals(400, back.getCurrentEnergy());
        assertEquals(0, te.getCurrentEnergy());
        Play.tick(1);
        assertSame(MainWI.playerModule, back.outputSlot.get().func_77973_b());
    }
}
