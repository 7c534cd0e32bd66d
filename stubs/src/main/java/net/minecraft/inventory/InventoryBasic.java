// Stand-in for Minecraft's InventoryBasic: a plain named inventory of a fixed number of slots.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
    private final String name;
    private final boolean hasCustomName;
    private final NonNullList<ItemStack> stacks;

    public InventoryBasic(String title, boolean customName, int slotCount) {
        this.name = title;
        this.hasCustomName = customName;
        this.stacks = NonNullList.func_191197_a(slotCount, ItemStack.field_190927_a);
    }

    @Override
    public int func_70302_i_() { return stacks.size(); }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : stacks) if (!stack.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) { return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.field_190927_a; }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack out = ItemStackHelper.func_188382_a(stacks, index, count);
        if (!out.func_190926_b()) func_70296_d();
        return out;
    }

    @Override
    public ItemStack func_70304_b(int index) { return ItemStackHelper.func_188383_a(stacks, index); }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Minecraft's InventoryBasic cuts a stack above the slot limit down to that limit before
        // storing it; this stub stores the stack at its full count.
        stacks.set(index, stack);
        func_70296_d();
    }

    @Override
    public int func_70297_j_() { return 64; }

    /** markDirty: the host keeps no listeners. */
    @Override
    public void func_70296_d() { }

    @Override
    public boolean func_70300_a(EntityPlayer player) { return true; }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) { return true; }

    @Override
    public void func_174888_l() {
        for (int i = 0; i < stacks.size(); i++) stacks.set(i, ItemStack.field_190927_a);
    }

    @Override
    public String func_70005_c_() { return name; }

    @Override
    public boolean func_145818_k_() { return hasCustomName; }
}
