// Stand-in for IC2's IUpgradeItem: an item that upgrades the blocks whose properties it suits, and acts on them each tick.
package ic2.api.upgrade;

import java.util.Set;

import net.minecraft.item.ItemStack;

public interface IUpgradeItem {
    boolean isSuitableFor(ItemStack stack, Set<UpgradableProperty> types);

    /** Returns true when it changed the block's inventory. */
    boolean onTick(ItemStack stack, IUpgradableBlock parent);
}
