// Stand-in for IC2's ElectricItemManager: keeps an electric item's EU in its stack's NBT under "charge".
package ic2.core.item;

import ic2.api.item.IElectricItem;
import ic2.api.item.IElectricItemManager;
import ic2.core.util.StackUtil;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class ElectricItemManager implements IElectricItemManager {
    private static IElectricItem electric(ItemStack stack) {
        return !StackUtil.isEmpty(stack) && stack.func_77973_b() instanceof IElectricItem ? (IElectricItem) stack.func_77973_b() : null;
    }

    @Override
    public double charge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean simulate) {
        IElectricItem item = electric(stack);
        if (item == null || amount < 0.0D || item.getTier(stack) > tier) return 0.0D;
        if (!ignoreTransferLimit) amount = Math.min(amount, item.getTransferLimit(stack));
        double charge = getCharge(stack);
        amount = Math.max(0.0D, Math.min(amount, item.getMaxCharge(stack) - charge));
        if (!simulate) StackUtil.getOrCreateNbtData(stack).func_74780_a("charge", charge + amount);
        return amount;
    }

    @Override
    public double discharge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean externally, boolean simulate) {
        IElectricItem item = electric(stack);
        if (item == null || amount < 0.0D || item.getTier(stack) > tier || externally && !item.canProvideEnergy(stack)) return 0.0D;
        if (!ignoreTransferLimit) amount = Math.min(amount, item.getTransferLimit(stack));
        double charge = getCharge(stack);
        amount = Math.min(amount, charge);
        if (!simulate) StackUtil.getOrCreateNbtData(stack).func_74780_a("charge", charge - amount);
        return amount;
    }

    @Override
    public double getCharge(ItemStack stack) {
        return electric(stack) == null || stack.func_77978_p() == null ? 0.0D : stack.func_77978_p().func_74769_h("charge");
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        IElectricItem item = electric(stack);
        return item == null ? 0.0D : item.getMaxCharge(stack);
    }

    @Override
    public boolean canUse(ItemStack stack, double amount) { return getCharge(stack) >= amount; }

    @Override
    public boolean use(ItemStack stack, double amount, EntityLivingBase entity) {
        // The entity is ignored in this stub; IC2 first tops the item up from energy-storing armor
        // the entity wears.
        if (discharge(stack, amount, Integer.MAX_VALUE, true, false, true) < amount) return false;
        discharge(stack, amount, Integer.MAX_VALUE, true, false, false);
        return true;
    }
}
