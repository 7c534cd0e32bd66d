// Stand-in for Forge's CapabilityEnergy: the capability key of Forge Energy.
package net.minecraftforge.energy;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityEnergy {
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>("energy");
}
