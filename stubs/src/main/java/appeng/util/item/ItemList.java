// Stand-in for AE2's ItemList: stacks kept one per kind of item, counts added together.
package appeng.util.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import appeng.api.config.FuzzyMode;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.storage.data.IItemList;

public final class ItemList implements IItemList<IAEItemStack> {
    private final List<IAEItemStack> stacks = new ArrayList<>();

    /** Adds the stack's count to its kind. */
    public void add(IAEItemStack stack) {
        IAEItemStack same = findPrecise(stack);
        if (same != null) same.setStackSize(same.getStackSize() + stack.getStackSize());
        else stacks.add(stack.copy());
    }

    /** The stored stack of the same kind, or null. */
    public IAEItemStack findPrecise(IAEItemStack stack) {
        for (IAEItemStack s : stacks) if (((AEItemStack) s).isSameType(stack)) return s;
        return null;
    }

    @Override
    public Collection<IAEItemStack> findFuzzy(IAEItemStack input, FuzzyMode fuzzy) {
        List<IAEItemStack> found = new ArrayList<>();
        for (IAEItemStack s : stacks) if (((AEItemStack) s).fuzzyComparison(input, fuzzy)) found.add(s);
        return found;
    }

    /** Drops the kinds whose count reached zero. */
    public void prune() { stacks.removeIf(s -> s.getStackSize() <= 0); }

    @Override
    public Iterator<IAEItemStack> iterator() { return stacks.iterator(); }
}
