/*
 * Abstract IC2 source that offers the owner's linked store and takes drawn energy out of it, and
 * it never emits to an ILinkedEnergyHolder acceptor.
 */
package ru.cyvalin.tileentities.linked;

import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;

import net.minecraft.util.EnumFacing;

import ru.cyvalin.api.ILinkedEnergyHolder;

public abstract class TileLinkedSourceBase extends TileLinkedEnergyBase implements IEnergySource {
	/**
	 * Starts at tier 1 and is returned by getSourceTier.
	 */
	protected int tierSource = 1;

	@Override
	public double getOfferedEnergy() {
		// Offers nothing while unowned, and drawEnergy ignores draws in that case.
		return owner != null ? getLinkedEnergy() : 0;
	}

	@Override
	public void drawEnergy(double amount) {
		if(owner != null)
			useLinkedEnergy(amount);
	}

	public int getSourceTier() {
		return tierSource;
	}

	@Override
	public boolean emitsEnergyTo(IEnergyAcceptor acceptor, EnumFacing direction) {
		// не отдаём энергию другим связанным хранителям
		return !(acceptor instanceof ILinkedEnergyHolder);
	}
	
}
