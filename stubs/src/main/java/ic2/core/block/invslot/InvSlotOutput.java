// Stand-in for IC2's InvSlotOutput: slots a machine puts its products in; a player only takes from them.
package ic2.core.block.invslot;

import java.util.Collection;

import ic2.core.block.IInventorySlotHolder;
import ic2.core.util.StackUtil;
import net.minecraft.item.ItemStack;

public class InvSlotOutput extends InvSlot {
    public InvSlotOutput(IInventorySlotHolder<?> base, String name, int count) { this(base, name, count, InvSide.BOTTOM); }

    public InvSlotOutput(IInventorySlotHolder<?> base, String name, int count, InvSide preferredSide) {
        super(base, name, Access.O, count, preferredSide);
    }

    @Override
    public boolean accepts(ItemStack stack) { return false; }

    /** Whether the whole stack fits. */
    public boolean canAdd(ItemStack stack) { return add(stack, true) == 0; }

    /** Puts in what fits; returns how many items did not. */
    public int add(ItemStack stack) { return add(stack, false); }

    /** Whether all the stacks fit together. */
    public boolean canAdd(Collection<ItemStack> stacks) {
        ItemStack[] held = new ItemStack[size()];
        for (int i = 0; i < held.length; i++) held[i] = get(i);
        int left = add(stacks);
        for (int i = 0; i < held.length; i++) put(i, held[i]);
        return left == 0;
    }

    /** Puts in what fits of each stack; returns how many items did not. */
    public int add(Collection<ItemStack> stacks) {
        int left = 0;
        for (ItemStack stack : stacks) left += add(stack, false);
        return left;
    }

    /** Tops up stacks of the same item first, then fills empty slots. */
    private int add(ItemStack stack, boolean simulate) {
        if (StackUtil.isEmpty(stack)) return 0;
        int left = stack.func_190916_E();
        int limit = Math.min(getStackSizeLimit(), stack.func_77976_d());
        for (int pass = 0; pass < 2 && left > 0; pass++) {
            for (int i = 0; i < size() && left > 0; i++) {
                ItemStack present = get(i);
                if (pass == 0 ? !ItemStack.func_179545_c(present, stack) || !ItemStack.func_77970_a(present, stack) : !present.func_190926_b()) continue;
                int moved = Math.min(left, limit - present.func_190916_E());
                if (moved <= 0) continue;
                left -= moved;
                if (simulate) continue;
                ItemStack put = stack.func_77946_l();
                put.func_190920_e(present.func_190916_E() + moved);
                put(i, put);
            }
        }
        return left;
    }
}
