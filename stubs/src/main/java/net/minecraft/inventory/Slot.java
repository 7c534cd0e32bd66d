// Stand-in for Minecraft's Slot: one slot of an inventory, placed in a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * The game's Slot also has onSlotChange and Forge's background-icon hooks; they are absent in this
 * stub.
 */
public class Slot {
    private final int slotIndex;
    /** inventory */
    public final IInventory field_75224_c;
    /** slotNumber */
    public int field_75222_d;
    /** xPos, yPos */
    public int field_75223_e;
    public int field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    /** onTake */
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        func_75218_e();
        return stack;
    }

    /** isItemValid */
    public boolean func_75214_a(ItemStack stack) { return true; }

    /** getStack */
    public ItemStack func_75211_c() { return field_75224_c.func_70301_a(slotIndex); }

    /** getHasStack */
    public boolean func_75216_d() { return !func_75211_c().func_190926_b(); }

    /** putStack */
    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    /** onSlotChanged */
    public void func_75218_e() { field_75224_c.func_70296_d(); }

    /** getSlotStackLimit */
    public int func_75219_a() { return field_75224_c.func_70297_j_(); }

    /** getItemStackLimit */
    public int func_178170_b(ItemStack stack) { return func_75219_a(); }

    /** decrStackSize */
    public ItemStack func_75209_a(int amount) { return field_75224_c.func_70298_a(slotIndex, amount); }

    /** canTakeStack */
    public boolean func_82869_a(EntityPlayer player) { return true; }

    /** isEnabled */
    public boolean func_111238_b() { return true; }

    /** Forge: the index in the inventory. */
    public int getSlotIndex() { return slotIndex; }

    /** isHere */
    public boolean func_75217_a(IInventory inv, int index) { return inv == field_75224_c && index == slotIndex; }
}
