// Stand-in for IC2's IUpgradableBlock: a block that takes upgrades, with the properties they may change and the energy they may use.
package ic2.api.upgrade;

import java.util.Set;

public interface IUpgradableBlock {
    double getEnergy();

    boolean useEnergy(double amount);

    Set<UpgradableProperty> getUpgradableProperties();
}
