/*
 * Runs the linked molecular transformer against its owner's shared energy pool, which is kept in
 * world save data. The two-casing, 1000 EU recipe is registered once before all tests. Each test
 * sets the pool, places and opens a machine, drives its screen through the Asp helpers, ticks, and
 * then checks the pool balance, slots, progress and required EU. The threshold button decides
 * whether a job draws energy as it arrives or waits until the pool covers the whole recipe.
 */
package ru.cyvalin.asp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.core.init.Localization;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import ru.cyvalin.MainWI;
import ru.cyvalin.Play;
import ru.cyvalin.tileentities.asp.ASPTiles;
import ru.cyvalin.tileentities.asp.TileLinkedMolecularTransformer;
import ru.cyvalin.worldsave.LinkedEnergySaveData;

class LinkedMolecularTransformerTest {
    /**
     * Shared by both tests, and the world is not reset between them, so each test sets the owner's
     * balance before it relies on it.
     */
    static LinkedEnergySaveData pool;
    static UUID owner;

    @BeforeAll
    static void boot() {
        Asp.boot();
        pool = LinkedEnergySaveData.get(Play.world);
        owner = Play.player.func_146103_bH().getId();
    }

    @Test
    void inThresholdModeItPaysAWholeRecipeFromThePoolThatTheNetFills() {
        ItemStack item = Asp.item(ASPTiles.linked_molecular_transformer);
        List<String> tooltip = new ArrayList<>();
        item.func_77973_b().func_77624_a(item, Play.world, tooltip, null);
        // The item's tooltip must list power tier 14 exactly once.
        assertEquals(1, Collections.frequency(tooltip, Localization.translate("ic2.item.tooltip.PowerTier", 14)));

        pool.setEnergy(owner, 0);
        BlockPos pos = Play.spot();
        TileLinkedMolecularTransformer te = Asp.placeAndOpen(ASPTiles.linked_molecular_transformer, pos, 2);
        // This screen point toggles threshold mode.
        Asp.press(50, 20, 0);
        assertTrue(te.isThresholdEnabled());
        Asp.Source generator = new Asp.Source(pos.func_177972_a(EnumFacing.EAST), 600);
        Play.tick(2);
        // 600 EU went into the pool; the job waits for all 1000
        assertEquals(600, pool.getEnergy(owner));
        assertEquals(2, te.inputSlot.get().func_190916_E());
        // No job has started yet, so no EU is owed.
        assertEquals(0, te.getRequiredEU());

        generator.energy = 600;
        Play.tick(2);
        // A second 600 EU brings the pool to 1200, and the whole 1000 EU recipe is paid from it:
        // 1200 − 1000 = 200 left.
        assertEquals(200, pool.getEnergy(owner));
        assertTrue(te.inputSlot.isEmpty());
        assertSame(MainWI.playerModule, te.outputSlot.get().func_77973_b());
        assertTrue(Play.draw(0, 0).contains("Linked Molecular Transformer"));

        // This screen point is the on/off switch.
        Asp.press(19, 19, 0);
        assertFalse(te.getIsOn());
    }

    @Test
    void withoutThresholdItPaysAsEnergyComesAndThresholdOnMidJobWaitsForTheWholeRecipe() {
        // Without a threshold, one tick takes all 300 EU, which is 30% of the 1000 EU recipe, and
        // empties the pool.
        pool.setEnergy(owner, 300);
        TileLinkedMolecularTransformer te = Asp.placeAndOpen(ASPTiles.linked_molecular_transformer, Play.spot(), 2);
        Play.tick(1);
        assertEquals(30, te.getProgressPercent());
        assertEquals(0, pool.getEnergy(owner));
        assertTrue(te.getActive());

        Asp.press(50, 20, 0);
        // Threshold mode survives the save and reload.
        TileLinkedMolecularTransformer back = Asp.reload(te);
        assertTrue(back.isThresholdEnabled());
        assertEquals(1000, back.getRequiredEU());
        // With 900 EU, still short of 1000, the pool is left untouched and progress stays at 30%.
        pool.setEnergy(owner, 900);
        Play.tick(1);
        assertEquals(30, back.getProgressPercent());
        assertEquals(900, pool.getEnergy(owner));

        pool.setEnergy(owner, 1000);
        Play.tick(1);
        assertSame(MainWI.playerModule, back.outputSlot.get().func_77973_b());
        assertEquals(0, back.getRequiredEU());
    }
}
