// Stand-in for IC2's InvSlotDischarge: one slot whose battery gives its EU to the holder, up to the slot's tier.
package ic2.core.block.invslot;

import ic2.api.energy.tile.IDischargingSlot;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.block.IInventorySlotHolder;
import net.minecraft.item.ItemStack;

public class InvSlotDischarge extends InvSlot implements IDischargingSlot {
    public int tier;

    public InvSlotDischarge(IInventorySlotHolder<?> base, Access access, int tier, InvSide preferredSide) {
        this(base, access, tier, false, preferredSide);
    }

    /** IC2 may also burn redstone dust here; the host has no redstone dust, so the flag changes nothing. */
    public InvSlotDischarge(IInventorySlotHolder<?> base, Access access, int tier, boolean allowRedstoneDust, InvSide preferredSide) {
        super(base, "discharge", access, 1, preferredSide);
        this.tier = tier;
    }

    @Override
    public boolean accepts(ItemStack stack) {
        if (!(stack.func_77973_b() instanceof IElectricItem)) return false;
        IElectricItem item = (IElectricItem) stack.func_77973_b();
        return item.canProvideEnergy(stack) && item.getTier(stack) <= tier;
    }

    @Override
    public double discharge(double amount, boolean ignoreLimit) {
        return ElectricItem.manager.discharge(get(), amount, tier, ignoreLimit, true, false);
    }

    public void setTier(int tier) { this.tier = tier; }
}
