// Stand-in for IC2's ITransformerUpgrade: an upgrade that raises the tier of energy a block takes.
package ic2.api.upgrade;

import net.minecraft.item.ItemStack;

public interface ITransformerUpgrade extends IUpgradeItem {
    int getExtraTier(ItemStack stack, IUpgradableBlock parent);
}
