package ru.cyvalin.api;

import ic2.api.energy.tile.IEnergyTile;

/**
 * Combines an owner and an IC2 energy tile with a separate linked energy store.
 */
public interface ILinkedEnergyHolder extends IHasOwner, IEnergyTile {

	/**
	 * Returns stored linked energy.
	 * @return energy to push
	 */
	double getLinkedEnergy();

	double getAvailableLinkedSpace();

	double getMaxLinkedCapacity();

	double addLinkedEnergy(double amount);

	void useLinkedEnergy(double use);

	boolean hasLinkedStorage();

}
