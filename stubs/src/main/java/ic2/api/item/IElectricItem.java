// Stand-in for IC2's IElectricItem: an item that holds EU, with its capacity, tier and transfer limit per operation.
package ic2.api.item;

import net.minecraft.item.ItemStack;

public interface IElectricItem {
    /** Whether the item may give its EU to others (a battery), not just use it itself. */
    boolean canProvideEnergy(ItemStack stack);

    double getMaxCharge(ItemStack stack);

    int getTier(ItemStack stack);

    double getTransferLimit(ItemStack stack);
}
