// Stand-in for Minecraft's InventoryPlayer: 36 main slots (0-8 the hotbar), 4 armour slots (36-39, feet first) and the off hand (40), plus the stack held by the cursor.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    /** mainInventory */
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    /** armorInventory */
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    /** offHandInventory */
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    /** currentItem */
    public int field_70461_c;
    /** player */
    public EntityPlayer field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) { this.field_70458_d = player; }

    /** getCurrentItem */
    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }

    /** getItemStack: the stack on the cursor. */
    public ItemStack func_70445_o() { return itemStack; }

    /** setItemStack */
    public void func_70437_b(ItemStack stack) { itemStack = stack; }

    /** getFirstEmptyStack */
    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); i++) if (field_70462_a.get(i).func_190926_b()) return i;
        return -1;
    }

    /** addItemStackToInventory: merges into equal stacks, then into empty slots; what is left stays in the stack. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        // Minecraft first tries to merge into the selected hotbar stack and then the off hand
        // before it scans the main slots; this stub scans only the main slots, from slot 0.
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack s = field_70462_a.get(i);
            if (!s.func_190926_b() && s.func_77969_a(stack) && ItemStack.func_77970_a(s, stack) && s.func_77985_e()) {
                int move = Math.min(stack.func_190916_E(), s.func_77976_d() - s.func_190916_E());
                if (move > 0) {
                    s.func_190917_f(move);
                    stack.func_190918_g(move);
                }
            }
        }
        while (!stack.func_190926_b()) {
            int slot = func_70447_i();
            // Minecraft returns true once any items were stored, and in creative mode empties the
            // stack and returns true; this stub returns false whenever anything is left over.
            if (slot < 0) return false;
            ItemStack put = stack.func_77946_l();
            put.func_190920_e(Math.min(stack.func_190916_E(), stack.func_77976_d()));
            field_70462_a.set(slot, put);
            stack.func_190918_g(put.func_190916_E());
        }
        return true;
    }

    /** decrementAnimations: each stack's item gets its tick. */
    public void func_70429_k() {
        for (NonNullList<ItemStack> list : allInventories) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).func_190926_b()) {
                    list.get(i).func_77973_b().func_77663_a(list.get(i), field_70458_d.field_70170_p, field_70458_d, i, field_70461_c == i);
                }
            }
        }
    }

    private NonNullList<ItemStack> listOf(int index) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) return list;
            index -= list.size();
        }
        return null;
    }

    private int indexIn(int index) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) return index;
            index -= list.size();
        }
        return -1;
    }

    @Override
    public int func_70302_i_() { return 41; }

    @Override
    public boolean func_191420_l() {
        for (NonNullList<ItemStack> list : allInventories) for (ItemStack s : list) if (!s.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        NonNullList<ItemStack> list = listOf(index);
        return list == null ? ItemStack.field_190927_a : list.get(indexIn(index));
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        NonNullList<ItemStack> list = listOf(index);
        return list == null ? ItemStack.field_190927_a : ItemStackHelper.func_188382_a(list, indexIn(index), count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        NonNullList<ItemStack> list = listOf(index);
        return list == null ? ItemStack.field_190927_a : ItemStackHelper.func_188383_a(list, indexIn(index));
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        NonNullList<ItemStack> list = listOf(index);
        if (list != null) list.set(indexIn(index), stack);
    }

    @Override
    public int func_70297_j_() { return 64; }

    /**
     * Minecraft counts each change here; this stub keeps no count.
     */
    @Override
    public void func_70296_d() { }

    /**
     * Minecraft also requires the given player to be within 8 blocks; this stub ignores that
     * argument and checks only that the owner is alive.
     */
    @Override
    public boolean func_70300_a(EntityPlayer player) { return !field_70458_d.field_70128_L; }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) { return true; }

    @Override
    public void func_174888_l() {
        for (NonNullList<ItemStack> list : allInventories) list.clear();
    }

    @Override
    public String func_70005_c_() { return "container.inventory"; }

    @Override
    public boolean func_145818_k_() { return false; }
}
