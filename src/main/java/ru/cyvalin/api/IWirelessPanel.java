/*
 * Methods a wireless panel exposes: current energy, transfer limit and energy extraction.
 */
package ru.cyvalin.api;

public interface IWirelessPanel {

    double getCurrentEnergyInPanel();

    int getWirelessTransferLimit();

    void extractEnergy(double energyToExtract);

}
