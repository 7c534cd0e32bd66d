// Stand-in for IC2's SlotInvSlot: a container slot showing one slot of an inventory-slot group.
package ic2.core.slot;

import ic2.core.block.invslot.InvSlot;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotInvSlot extends Slot {
    public final InvSlot invSlot;
    public final int index;

    public SlotInvSlot(InvSlot invSlot, int index, int x, int y) {
        super((IInventory) invSlot.base.getParent(), invSlot.base.getBaseIndex(invSlot) + index, x, y);
        this.invSlot = invSlot;
        this.index = index;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) { return invSlot.accepts(stack); }

    @Override
    public ItemStack func_75211_c() { return invSlot.get(index); }

    @Override
    public void func_75215_d(ItemStack stack) {
        invSlot.put(index, stack);
        func_75218_e();
    }

    @Override
    public int func_75219_a() { return invSlot.getStackSizeLimit(); }

    @Override
    public ItemStack func_75209_a(int amount) {
        ItemStack stack = invSlot.get(index);
        if (stack.func_190926_b() || amount <= 0) return ItemStack.field_190927_a;
        ItemStack out = stack.func_77979_a(amount);
        invSlot.put(index, stack);
        return out;
    }
}
