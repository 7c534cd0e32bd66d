/*
 * Checks the energy display, which reads the energy or heat of the block on one chosen side and
 * shows it both on its face, through the client renderer, and on its screen. face() captures the
 * face text. Tests put a chargepad or heater next to the display, tick so it can read, change the
 * chosen side by button or message, and check the read name, the encoded info, what is drawn, and
 * that the side is saved with the tile.
 */
package ru.cyvalin.chargers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.renderers.TileEnergyDisplayRenderer;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.TileBasicChargepad;
import ru.cyvalin.tileentities.othertes.TileEnergyDisplay;

class EnergyDisplayTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    /** What the client draws on the display's face. */
    static List<String> face(TileEnergyDisplay display) {
        // The font's drawn list is cleared first, so only this render's text is returned.
        List<String> drawn = Minecraft.func_71410_x().field_71466_p.drawn;
        drawn.clear();
        new TileEnergyDisplayRenderer().func_192841_a(display, 0, 0, 0, 0, 0, 1);
        return drawn;
    }

    @Test
    void itShowsTheBlockBehindItOnItsFaceAndScreenAndItsButtonTurnsToTheNextSide() {
        BlockPos at = Play.spot();
        TileEnergyDisplay display = Play.place(Play.tile(EnumWITEs.energy_display), at); // faces north, reads south
        TileBasicChargepad pad = Kit.pad(at.func_177972_a(EnumFacing.SOUTH));
        pad.receiveEnergy(null, 400_000, false);
        Play.tick(4);
        // 400,000 RF is 100,000 EU of the pad's 1,000,000, which is 10%.
        assertTrue(face(display).containsAll(Arrays.asList("Chargepad", "100,000 / 1,000,000 EU", "10%")));
        Play.click(at);
        assertTrue(Kit.draw(0, 0).containsAll(Arrays.asList("Energy Display", "Chargepad", "100,000 / 1,000,000 EU", "Side: south")));

        // The screen button moves the read side on from south to west.
        Kit.press(64, 60, 0);
        assertEquals(EnumFacing.WEST, display.getSideCheck());
        assertTrue(Kit.draw(0, 0).containsAll(Arrays.asList("NO DATA", "Side: west")));
        // With nothing to read, the face's first line is "---".
        assertEquals("---", face(display).get(0));
    }

    @Test
    void stepsBackPastItsFaceReadHeatAndUnknownTilesAndTheSideIsSaved() {
        BlockPos at = Play.spot();
        TileEnergyDisplay display = Play.place(Play.tile(EnumWITEs.energy_display), at);
        Play.world.func_175656_a(at.func_177984_a(), MainWI.wiTiles.func_176203_a(EnumWITEs.tesseract.getId()));
        // Swaps in a Kit.Heater holding 20 HU above the display.
        Play.world.func_175690_a(at.func_177984_a(), new Kit.Heater(20));
        Kit.send(display, 1); // south back to north, the face, so on to up
        assertEquals(EnumFacing.UP, display.getSideCheck());
        // The heater is not a known tile, so its name falls back to this key, and its heat still
        // comes through as "heat&20|".
        assertEquals("cyvalin.te.invalid", display.getNeighborName());
        assertEquals("heat&20|", display.getDisplayInfo());
        assertTrue(face(display).contains("Heat: 20 HU"));

        Play.world.func_175698_g(at.func_177984_a());
        Play.tick(4);
        // Four ticks after the block is removed, the display holds no info.
        assertNull(display.getDisplayInfo());
        TileEnergyDisplay loaded = new TileEnergyDisplay();
        // A new tile read from the saved NBT keeps the up side.
        loaded.func_145839_a(display.func_189515_b(new NBTTagCompound()));
        assertEquals(EnumFacing.UP, loaded.getSideCheck());
        display.setFacing(EnumFacing.UP);
        // Turning the face onto the side being read moves the read side, here to down.
        assertEquals(EnumFacing.DOWN, display.getSideCheck());
    }
}
