package ru.cyvalin.api;

/**
 Holds the wireless transfer implementations used by the API.
 */
public class WirelessTransfer {
	/**
	 Handler for wireless transfer.
	 */
	public static IWirelessHandler handler;
	/**
	 Energy transfer realization used by the API.
	 */
	public static IEnergyTransfer transfer;
}
