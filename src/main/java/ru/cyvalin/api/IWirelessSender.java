/*
 * An energy sender on an owned channel with a per-transfer limit.
 */
package ru.cyvalin.api;

public interface IWirelessSender extends IHasEnergyChannel, IHasOwner {
	
	double getCurrentEnergyInSender();
	
	int getWirelessTransferLimit();
	
	void extractEnergy(double amount);   
	/**
	 * With limit 512 and 300 stored, one extraction can take at most 300.
	 */
	default double getMinimumExtractedEnergy(){
		return Math.min(getWirelessTransferLimit(), getCurrentEnergyInSender());
	}

}
