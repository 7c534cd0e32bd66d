// Stand-in for Minecraft's ItemStackHelper: splitting stacks out of a list, and lists of stacks in NBT.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public class ItemStackHelper {
    /** getAndSplit */
    public static ItemStack func_188382_a(List<ItemStack> stacks, int index, int amount) {
        if (index < 0 || index >= stacks.size() || stacks.get(index).func_190926_b() || amount <= 0) return ItemStack.field_190927_a;
        ItemStack stack = stacks.get(index);
        ItemStack split = stack.func_77946_l();
        split.func_190920_e(Math.min(amount, stack.func_190916_E()));
        stack.func_190918_g(split.func_190916_E());
        // Minecraft leaves the emptied stack in the list; this stub puts the shared empty stack
        // there instead.
        if (stack.func_190926_b()) stacks.set(index, ItemStack.field_190927_a);
        return split;
    }

    /** getAndRemove */
    public static ItemStack func_188383_a(List<ItemStack> stacks, int index) {
        if (index < 0 || index >= stacks.size()) return ItemStack.field_190927_a;
        return stacks.set(index, ItemStack.field_190927_a);
    }
}
