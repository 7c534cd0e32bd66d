/*
 * Checks the auto energy dispatcher, which sends EU from its own store to consumers in its chunk
 * or in the 3x3 chunks around it. Its screen sets the amount per tick, how that amount is split,
 * the range, and an area outline the client draws. Tests place a charged dispatcher and chargepads
 * at known offsets from a chunk corner, press screen points, tick, and read each pad's EU.
 * outline() measures what the client's outline pass draws in one frame.
 */
package ru.cyvalin.chargers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.renderers.DispatcherAreaRenderer;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.TileBasicChargepad;
import ru.cyvalin.tileentities.wireless.TileAutoEnergyDispatcher;
import ru.cyvalin.tileentities.wireless.TileUniversalWirelessCharger;

class DispatcherTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    /** The vertices the client's outline pass draws in one frame. */
    static int outline() {
        // Counts only this pass's vertices, as the difference from the tessellator's running
        // total.
        int before = Tessellator.func_178181_a().drawnVertices;
        new DispatcherAreaRenderer().onRenderWorldLast(new RenderWorldLastEvent());
        return Tessellator.func_178181_a().drawnVertices - before;
    }

    @Test
    void itFeedsTheConsumersOfItsChunkOrTheNineAroundAsItsScreenSetsAndTheClientOutlinesTheArea() {
        BlockPos at = Play.spot(); // a chunk's corner
        Play.place(Kit.charged(EnumWITEs.auto_energy_dispatcher, 1_000_000), at);
        TileBasicChargepad a = Kit.pad(at.func_177982_a(2, 0, 0));
        TileBasicChargepad b = Kit.pad(at.func_177982_a(9, 0, 9));
        TileBasicChargepad c = Kit.pad(at.func_177982_a(-2, 0, 0));
        Play.click(at);
        Play.tick(1);
        assertEquals(1024, Kit.eu(a));
        assertEquals(1024, Kit.eu(b));
        // Pad c lies in the neighbouring chunk, so the default one-chunk range skips it.
        assertEquals(0, Kit.eu(c));

        Kit.press(10, 80, 0); // evenly
        Kit.press(64, 80, 0); // the 3x3 chunks
        Kit.press(62, 60, 0); // 2048 EU/t
        Play.tick(1);
        // 2048 EU split evenly over the three pads is 682.7 each, which comes out as 683.
        assertEquals(1024 + 683, Kit.eu(a));
        assertEquals(683, Kit.eu(c));
        assertTrue(Kit.draw(0, 0).containsAll(Arrays.asList("Auto Energy Dispatcher", "2,048 EU/t", "Evenly", "3x3 chunks",
                "Area hidden", "Machines in range: 3", "Consuming now: 3, 683 EU/t")));

        assertEquals(0, outline());
        Kit.press(118, 80, 0); // show the area: 8 walls and 32 edges round the 3x3 chunks
        assertEquals(96, outline());
        Kit.press(64, 80, 0);
        // Back to one chunk, the outline is 40 vertices.
        assertEquals(40, outline());
        // Hides the area again.
        Kit.press(118, 80, 0);

        Kit.press(62, 20, 0); // off
        Play.tick(1);
        // Switched off, it sends nothing more.
        assertEquals(1024 + 683, Kit.eu(a));
        assertFalse(Kit.draw(0, 0).contains("Machines in range: 3"));
    }

    @Test
    void theAmountStaysWithin512And1048576AndTheBufferLimitsEachOffer() {
        BlockPos at = Play.spot();
        TileAutoEnergyDispatcher dispatcher = Play.place(Kit.charged(EnumWITEs.auto_energy_dispatcher, 1500), at);
        TileBasicChargepad a = Kit.pad(at.func_177982_a(1, 0, 0));
        TileBasicChargepad b = Kit.pad(at.func_177982_a(2, 0, 0));
        Kit.send(dispatcher, 2, 2);
        // Asking for less than the minimum gives 512.
        assertEquals(512, dispatcher.getTransmitValue());
        Play.tick(2);
        // 1500 EU is all it holds, so in two ticks all of it goes to the two pads.
        assertEquals(1500, Kit.eu(a) + Kit.eu(b));
        assertEquals(0, Kit.eu(dispatcher));
        for (int i = 0; i < 12; i++) Kit.send(dispatcher, 1);
        // Twelve more raises stop at the upper bound of 1,048,576.
        assertEquals(1_048_576, dispatcher.getTransmitValue());
    }

    @Test
    void fullConsumersAreNotActiveAndChargersAreNotFed() {
        BlockPos at = Play.spot();
        TileAutoEnergyDispatcher dispatcher = Play.place(Kit.charged(EnumWITEs.auto_energy_dispatcher, 1_000_000), at);
        TileBasicChargepad full = Kit.pad(at.func_177982_a(1, 0, 0));
        full.receiveEnergy(null, 4_000_000, false);
        TileUniversalWirelessCharger charger = Play.place(Play.tile(EnumWITEs.universal_wireless_charger), at.func_177982_a(3, 0, 0));
        Kit.send(dispatcher, 4);
        Play.tick(1);
        // The full pad counts as an energy tile in range, while the charger is not counted.
        assertEquals(1, dispatcher.getEnergyTilesQuantity());
        assertEquals(0, dispatcher.getActiveConsumersQuantity());
        // With no active consumer, no packet is sized and the dispatcher keeps its whole 1,000,000
        // EU.
        assertEquals(0, dispatcher.getSinglePacket());
        assertEquals(0, Kit.eu(charger));
        assertEquals(1_000_000, Kit.eu(dispatcher));
    }
}
