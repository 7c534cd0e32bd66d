/*
 * Feeds the owner's linked pool into the energy net at tier 1, offering its full level and
 * removing whatever is drawn.
 */
package ru.cyvalin.tileentities.wireless.linked;

import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;

import net.minecraft.util.EnumFacing;

import ru.cyvalin.api.ILinkedEnergyHolder;

public abstract class TileLinkedSourceBase extends TileLinkedEnergyBase implements IEnergySource {

    public double getOfferedEnergy() {
        return this.owner != null ? this.getLinkedEnergy() : 0.0;
    }

    public void drawEnergy(double amount) {
        if (this.owner != null) {
            this.useLinkedEnergy(amount);
        }
    }

    public int getSourceTier() {
        return 1;
    }

    public boolean emitsEnergyTo(IEnergyAcceptor acceptor, EnumFacing direction) {
        // Never emits into acceptors that are themselves linked holders.
        return !(acceptor instanceof ILinkedEnergyHolder);
    }
}
