// Stand-in for IC2's InvSlotOutput: slots a machine puts its products in, taken out by players and automation.
package ic2.core.block.invslot;

import ic2.core.block.IInventorySlotHolder;
import net.minecraft.item.ItemStack;

public class InvSlotOutput extends InvSlot {
    public InvSlotOutput(IInventorySlotHolder<?> base, String name, int count) { this(base, name, count, InvSide.BOTTOM); }

    public InvSlotOutput(IInventorySlotHolder<?> base, String name, int count, InvSide preferredSide) {
        super(base, name, Access.O, count, preferredSide);
    }

    /** Nothing is put in by hand. */
    @Override
    public boolean accepts(ItemStack stack) { return false; }

    /** Whether the whole stack fits. */
    public boolean canAdd(ItemStack stack) { return add(stack, true) == 0; }

    /** Puts the stack in, merging with equal stacks first; returns what did not fit. */
    public int add(ItemStack stack) { return add(stack, false); }

    private int add(ItemStack stack, boolean simulate) {
        if (stack == null || stack.func_190926_b()) return 0;
        int left = stack.func_190916_E();
        for (int pass = 0; pass < 2 && left > 0; pass++) {
            for (int i = 0; i < size() && left > 0; i++) {
                ItemStack there = get(i);
                int limit = Math.min(getStackSizeLimit(), stack.func_77976_d());
                if (pass == 0 && !there.func_190926_b() && there.func_77969_a(stack) && ItemStack.func_77970_a(there, stack)) {
                    int n = Math.min(left, limit - there.func_190916_E());
                    if (n <= 0) continue;
                    if (!simulate) {
                        there.func_190917_f(n);
                        put(i, there);
                    }
                    left -= n;
                } else if (pass == 1 && there.func_190926_b()) {
                    int n = Math.min(left, limit);
                    if (!simulate) {
                        ItemStack part = stack.func_77946_l();
                        part.func_190920_e(n);
                        put(i, part);
                    }
                    left -= n;
                }
            }
        }
        return left;
    }
}
