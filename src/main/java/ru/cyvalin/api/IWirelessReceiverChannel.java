/*
 * An energy receiver on an owned channel whose demand is its free capacity.
 */
package ru.cyvalin.api;

public interface IWirelessReceiverChannel extends IHasEnergyChannel, IHasOwner {
	
	double getMaxEnergyCapacity();
	double getCurrentEnergy();
	default double getDemandedEnergy(){
		return getMaxEnergyCapacity()-getCurrentEnergy();
	}
	/**
	 * Caps the demand: with capacity 1000, current 400 and a cap of 250, free space is 600, so
	 * this returns 250.
	 */
	default double getDemandedEnergy(double maxToDemand){
		return Math.min(maxToDemand, getDemandedEnergy());
	}
	double addEnergy(double energyObtained);
	// By default the receiver is always receiving
	default boolean isReceiving(){
		return true;
	}

}
