// Stand-in for IC2's InvSlotCharge: one slot whose electric item the holder's energy charges, up to the slot's tier.
package ic2.core.block.invslot;

import ic2.api.energy.tile.IChargingSlot;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.block.IInventorySlotHolder;
import net.minecraft.item.ItemStack;

public class InvSlotCharge extends InvSlot implements IChargingSlot {
    public int tier;

    public InvSlotCharge(IInventorySlotHolder<?> base, int tier) {
        super(base, "charge", Access.IO, 1);
        this.tier = tier;
    }

    @Override
    public boolean accepts(ItemStack stack) {
        return stack.func_77973_b() instanceof IElectricItem && ((IElectricItem) stack.func_77973_b()).getTier(stack) <= tier;
    }

    @Override
    public double charge(double amount) { return ElectricItem.manager.charge(get(), amount, tier, false, false); }

    public void setTier(int tier) { this.tier = tier; }
}
