/*
 * A receiver that reports its free energy space and accepts added amounts.
 */
package ru.cyvalin.api;

public interface IWirelessReceiverCoords {
	double getFreeEnergyReceiver();
	double addEnergyToReceiver(double amount);

}
