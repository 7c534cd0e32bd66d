// Stand-in for IC2's ItemUpgradeModule: the overclocker (an operation takes 0.7 of the time at 1.6 of the EU per tick), the transformer upgrade (one tier more) and the energy storage upgrade (10000 EU more).
package ic2.core.item.upgrade;

import java.util.Set;

import ic2.api.upgrade.IEnergyStorageUpgrade;
import ic2.api.upgrade.IProcessingUpgrade;
import ic2.api.upgrade.ITransformerUpgrade;
import ic2.api.upgrade.IUpgradableBlock;
import ic2.api.upgrade.UpgradableProperty;
import ic2.core.block.state.IIdProvider;
import ic2.core.item.ItemMulti;
import net.minecraft.item.ItemStack;

public class ItemUpgradeModule extends ItemMulti<ItemUpgradeModule.UpgradeType> implements IProcessingUpgrade, ITransformerUpgrade, IEnergyStorageUpgrade {
    public ItemUpgradeModule() { super(null, UpgradeType.class); }

    @Override
    public boolean isSuitableFor(ItemStack stack, Set<UpgradableProperty> types) {
        UpgradeType type = getType(stack);
        return type != null && types.contains(type.property);
    }

    @Override
    public boolean onTick(ItemStack stack, IUpgradableBlock parent) { return false; }

    @Override
    public int getExtraProcessTime(ItemStack stack, IUpgradableBlock parent) { return 0; }

    @Override
    public double getProcessTimeMultiplier(ItemStack stack, IUpgradableBlock parent) { return getType(stack) == UpgradeType.overclocker ? 0.7D : 1.0D; }

    @Override
    public int getExtraEnergyDemand(ItemStack stack, IUpgradableBlock parent) { return 0; }

    @Override
    public double getEnergyDemandMultiplier(ItemStack stack, IUpgradableBlock parent) { return getType(stack) == UpgradeType.overclocker ? 1.6D : 1.0D; }

    @Override
    public int getExtraTier(ItemStack stack, IUpgradableBlock parent) { return getType(stack) == UpgradeType.transformer ? 1 : 0; }

    @Override
    public int getExtraEnergyStorage(ItemStack stack, IUpgradableBlock parent) { return getType(stack) == UpgradeType.energy_storage ? 10000 : 0; }

    @Override
    public double getEnergyStorageMultiplier(ItemStack stack, IUpgradableBlock parent) { return 1.0D; }

    /**
     * This stub has just three kinds; IC2's upgrade item has more, such as ejector and pulling
     * upgrades.
     */
    public enum UpgradeType implements IIdProvider {
        overclocker(0, UpgradableProperty.Processing),
        transformer(1, UpgradableProperty.Transformer),
        energy_storage(2, UpgradableProperty.EnergyStorage);

        private final int id;
        final UpgradableProperty property;

        UpgradeType(int id, UpgradableProperty property) {
            this.id = id;
            this.property = property;
        }

        @Override
        public String getName() { return name(); }

        @Override
        public int getId() { return id; }
    }
}
