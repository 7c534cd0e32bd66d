// Stand-in for IC2's IElectricItemManager: charges, discharges and uses the EU held by electric items.
package ic2.api.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface IElectricItemManager {
    /** Adds up to amount from a source of the given tier; returns what was (or would be) added. */
    double charge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean simulate);

    /** Takes up to amount for a sink of the given tier; externally means into another thing, which a non-battery refuses. Returns what was (or would be) taken. */
    double discharge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean externally, boolean simulate);

    double getCharge(ItemStack stack);

    double getMaxCharge(ItemStack stack);

    /** Whether the item holds at least amount. */
    boolean canUse(ItemStack stack, double amount);

    /** The item spends amount on its own work, all or nothing; returns whether it did. */
    boolean use(ItemStack stack, double amount, EntityLivingBase entity);
}
