// Stand-in for IC2's IEnergySink: takes EU; injectEnergy returns what it did not take.
package ic2.api.energy.tile;

import net.minecraft.util.EnumFacing;

public interface IEnergySink extends IEnergyAcceptor {
    double getDemandedEnergy();

    int getSinkTier();

    double injectEnergy(EnumFacing directionFrom, double amount, double voltage);
}
