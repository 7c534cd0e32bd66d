package ru.cyvalin.api;

/**
 * Interface for handling wireless energy transfer.
 * Realize energy extraction here.
 */
public interface IWirelessHandler {
	/**
	 * Energy transfer realization.
	 * Energy extraction here.
	 * @param sender - energy sender
	 * @param receiver - energy receiver
	 */
	void transferEnergyWirelessly(IWirelessSender sender, IWirelessReceiverChannel receiver);

	/**
	 * Use it to determine how much free energy in receiver now.
	 * @return true if free energy greater than 0
	 */
	default boolean isFreeEnergyInReceiver(IWirelessReceiverChannel tile) {
		// Any positive free space counts, so a receiver that is exactly full, or reports more
		// energy than its capacity, returns false.
		return getFreeEnergyInReceiver(tile) > 0;
	}

	/**
	 * Use it to determine how much free energy in receiver now
	 * @return count of free energy in receiver
	 */
	double getFreeEnergyInReceiver(IWirelessReceiverChannel tile);

	/**
	 * Default energy transfer handling method.
	 * @return minimum, that you can extract from sender by one transfer.
	 */
	double getMinimumExtractedEnergy(IWirelessSender sender);
}
