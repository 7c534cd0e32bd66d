// Stand-in for Forge's IEnergyStorage: a Forge Energy (RF) buffer offered as a capability.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    /** Adds up to maxReceive; returns what was (or, simulated, would be) taken. */
    int receiveEnergy(int maxReceive, boolean simulate);

    /** Takes up to maxExtract; returns what was (or, simulated, would be) given. */
    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
