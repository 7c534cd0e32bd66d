// Stand-in for AE2's AEItemStack: a kind of item (item, damage, tag) with a long count.
package appeng.util.item;

import appeng.api.config.FuzzyMode;
import appeng.api.storage.data.IAEItemStack;
import net.minecraft.item.ItemStack;

public final class AEItemStack implements IAEItemStack {
    private final ItemStack definition;
    private long stackSize;

    private AEItemStack(ItemStack definition, long stackSize) {
        this.definition = definition;
        this.stackSize = stackSize;
    }

    /** The kind and count of a stack, or null for the empty stack. */
    public static AEItemStack fromItemStack(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return null;
        ItemStack definition = stack.func_77946_l();
        definition.func_190920_e(1);
        return new AEItemStack(definition, stack.func_190916_E());
    }

    @Override
    public long getStackSize() { return stackSize; }

    @Override
    public IAEItemStack setStackSize(long stackSize) {
        this.stackSize = stackSize;
        return this;
    }

    @Override
    public AEItemStack copy() { return new AEItemStack(definition, stackSize); }

    @Override
    public ItemStack createItemStack() {
        ItemStack stack = definition.func_77946_l();
        stack.func_190920_e((int) Math.min(Integer.MAX_VALUE, stackSize));
        return stack;
    }

    /** Same item, damage and tag. */
    public boolean isSameType(IAEItemStack other) {
        ItemStack o = ((AEItemStack) other).definition;
        return definition.func_77969_a(o) && ItemStack.func_77970_a(definition, o);
    }

    /** Same item; a damageable one on the same side of the mode's break point (any damage when it ignores all), another of the same damage, whatever the tag. */
    public boolean fuzzyComparison(IAEItemStack other, FuzzyMode mode) {
        ItemStack o = ((AEItemStack) other).definition;
        if (definition.func_77973_b() != o.func_77973_b()) return false;
        if (!definition.func_77984_f()) return definition.func_77960_j() == o.func_77960_j();
        if (mode == FuzzyMode.IGNORE_ALL) return true;
        int breakPoint = mode.calculateBreakPoint(definition.func_77958_k());
        return definition.func_77952_i() < breakPoint == o.func_77952_i() < breakPoint;
    }

    @Override
    public String toString() { return stackSize + "x" + definition.func_77973_b(); }
}
