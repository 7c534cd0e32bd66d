/*
 * Lets the energy net fill the owner's linked pool at tier 1, with demand equal to the room left
 * in the pool.
 */
package ru.cyvalin.tileentities.wireless.linked;

import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;

import net.minecraft.util.EnumFacing;

import ru.cyvalin.api.ILinkedEnergyHolder;

public abstract class TileLinkedSinkBase extends TileLinkedEnergyBase implements IEnergySink {

    public double getDemandedEnergy() {
        return this.owner != null ? this.getAvailableLinkedSpace() : 0.0;
    }

    public int getSinkTier() {
        return 1;
    }

    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        if (this.owner != null) {
            this.addLinkedEnergy(amount);
        }
        // Always reports nothing left over, whatever the pool accepted.
        return 0.0;
    }

    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing direction) {
        // Refuses emitters that are themselves linked holders, so linked tiles do not feed each
        // other.
        return !(emitter instanceof ILinkedEnergyHolder);
    }
}
