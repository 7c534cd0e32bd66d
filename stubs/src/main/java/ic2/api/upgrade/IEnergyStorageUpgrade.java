// Stand-in for IC2's IEnergyStorageUpgrade: an upgrade that adds to the energy a block stores.
package ic2.api.upgrade;

import net.minecraft.item.ItemStack;

public interface IEnergyStorageUpgrade extends IUpgradeItem {
    int getExtraEnergyStorage(ItemStack stack, IUpgradableBlock parent);

    double getEnergyStorageMultiplier(ItemStack stack, IUpgradableBlock parent);
}
