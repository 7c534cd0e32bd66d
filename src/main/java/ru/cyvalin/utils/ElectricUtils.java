package ru.cyvalin.utils;

import ic2.api.item.ElectricItem;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * Shortcuts to IC2's electric item manager. Amounts are in EU.
 */
public class ElectricUtils {

    public static double getCharge(ItemStack stack) {
        return ElectricItem.manager.getCharge(stack);
    }

    public static double getMaxCharge(ItemStack stack) {
        return ElectricItem.manager.getMaxCharge(stack);
    }

    public static boolean canUse(ItemStack stack, double amount) {
        return ElectricItem.manager.canUse(stack, amount);
    }

    /**
     * Spends the whole amount from the item, or nothing when it holds less.
     */
    public static boolean useElectricItem(ItemStack stack, double amount, EntityLivingBase entity) {
        return ElectricItem.manager.use(stack, amount, entity);
    }

    /**
     * Returns the EU the item took (or would take, when simulating) out of amount.
     */
    public static double chargeElectricItem(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean simulate) {
        return ElectricItem.manager.charge(stack, amount, tier, ignoreTransferLimit, simulate);
    }

    public static boolean isNotFullyCharged(ItemStack stack) {
        return getCharge(stack) < getMaxCharge(stack);
    }

    /**
     * How much of amount the item can still take at any tier, within its transfer limit unless
     * that is ignored. Nothing is charged.
     */
    public static double getNeededEnergyAmount(ItemStack stack, double amount, boolean ignoreTransferLimit) {
        return chargeElectricItem(stack, amount, Integer.MAX_VALUE, ignoreTransferLimit, true);
    }

    /**
     * The charge scaled to 0..scale, for gauges. An item without capacity reads 0.
     */
    public static int gaugeEnergyScaled(ItemStack stack, int scale) {
        double max = getMaxCharge(stack);
        return max <= 0.0D ? 0 : (int) (getCharge(stack) * scale / max);
    }
}
