/*
 * Checks the owner's pool behind the linked blocks. It covers surviving a save and reload,
 * clamping at the cap, and converting to Forge Energy at four RF per EU. Each test starts from
 * Linked.start with a linked energy storage placed, and reads the pool through that block or
 * through Linked.energy(). The last test checks the Forge Energy side that the test machines offer
 * as sink or source.
 */
package ru.cyvalin.linked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.cyvalin.Play;
import ru.cyvalin.linked.Linked.FeCell;
import ru.cyvalin.linked.Linked.Machine;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.linked.TileLinkedEnergyStorage;
import ru.cyvalin.worldsave.LinkedEnergySaveData;
import standin.Launcher;

/** The owner's pool: kept with the world, its bounds, and its Forge Energy side. */
class LinkedPoolTest {
    BlockPos pos;
    TileLinkedEnergyStorage storage;

    @BeforeEach
    void start() {
        Linked.start();
        pos = Play.spot();
        storage = Play.place(Play.tile(EnumWITEs.linked_energy_storage), pos);
    }

    @Test
    void thePoolIsSavedWithTheWorldAndIsThereAgainAfterAReload() {
        // The battery gives 100 EU a tick, so three ticks leave 300 in the pool.
        storage.dischargeSlot.put(Linked.battery(10000));
        Play.tick(3);
        storage.dischargeSlot.clear();
        LinkedEnergySaveData before = Linked.pool();
        // After the reload the pool is a new save-data object, yet the storage still reads 300, so
        // the amount came back from the saved world.
        Launcher.server.saveAndReload();
        assertNotSame(before, Linked.pool());
        assertEquals(300, storage.getLinkedEnergy());
    }

    @Test
    void thePoolStopsAtItsCapAndPaysAllOrNothing() {
        LinkedEnergySaveData pool = Linked.pool();
        pool.setMaxLinkedCapacity(100);
        try {
            // With a cap of 100, all 90 fit, only 10 of the next 25 fit, and a negative amount
            // adds nothing.
            assertEquals(90, storage.addLinkedEnergy(90));
            assertEquals(10, storage.addLinkedEnergy(25));
            assertEquals(0, storage.addLinkedEnergy(-5));
            // Asking for 150 of the 100 held takes nothing at all; asking for exactly 100 empties
            // the pool, and the demand is then the full cap.
            storage.useLinkedEnergy(150);
            assertEquals(100, storage.getLinkedEnergy());
            storage.useLinkedEnergy(100);
            assertEquals(0, storage.getLinkedEnergy());
            assertEquals(100, storage.getDemandedEnergy());
        } finally {
            // The cap is restored in finally, so a failing assertion cannot leave it at 100.
            pool.setMaxLinkedCapacity(1000_000_000_000D);
        }
    }

    @Test
    void thePoolOffersForgeEnergyAtFourRfPerEuAndPushesItIntoTheNeighbourItFaces() {
        Linked.pool().setEnergy(Play.player.func_110124_au(), 1000);
        FeCell faced = FeCell.at(pos.func_177972_a(EnumFacing.NORTH));
        FeCell beside = FeCell.at(pos.func_177972_a(EnumFacing.SOUTH));
        // The 1,000 EU show as 4,000 RF. Taking 400 RF costs 100 EU and giving 40 RF adds 10 EU,
        // so the pool holds 1,000 - 100 + 10 = 910.
        IEnergyStorage fe = storage.getCapability(CapabilityEnergy.ENERGY, EnumFacing.UP);
        assertEquals(4000, fe.getEnergyStored());
        assertEquals(400, fe.extractEnergy(400, false));
        assertEquals(40, fe.receiveEnergy(40, false));
        assertEquals(910, Linked.energy());
        Play.tick(1);
        // the faced cell takes 1,000 RF for 250 EU
        assertEquals(1000, faced.stored);
        assertEquals(0, beside.stored);
        // 910 - 250 = 660; the cell to the south, behind the block, gets nothing.
        assertEquals(660, Linked.energy());
    }

    @Test
    void anIc2MachineTakesForgeEnergyOnlyOnItsSinkSidesAndGivesItOnlyOnItsSourceSides() {
        Machine sink = Linked.machine(Play.spot(), false, 0, 1);
        IEnergyStorage in = sink.getCapability(CapabilityEnergy.ENERGY, EnumFacing.NORTH);
        // A simulated receive reports the full 100 RF but stores nothing; a real one stores 100 /
        // 4 = 25 EU.
        assertEquals(100, in.receiveEnergy(100, true));
        assertEquals(0, sink.energy.getEnergy());
        assertEquals(100, in.receiveEnergy(100, false));
        assertEquals(25, sink.energy.getEnergy());
        assertFalse(in.canExtract());
        assertEquals(0, in.extractEnergy(40, false));

        Machine source = Linked.machine(Play.spot(), true, 50, 1);
        // Even asked with a null side, the source takes no RF; drawing 40 RF costs 10 EU, so 50
        // becomes 40.
        IEnergyStorage out = source.getCapability(CapabilityEnergy.ENERGY, null);
        assertEquals(0, out.receiveEnergy(100, false));
        assertEquals(40, out.extractEnergy(40, false));
        assertEquals(40, source.energy.getEnergy());
    }
}
