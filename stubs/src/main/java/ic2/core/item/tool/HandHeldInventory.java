// Stand-in for IC2's HandHeldInventory: the inventory of an item stack, read from the stack's NBT ("Items", entries with a "Slot" byte) and saved back on each change; the stack is told apart by its "uid".
package ic2.core.item.tool;

import java.util.Arrays;
import java.util.Random;

import ic2.core.IHasGui;
import ic2.core.util.StackUtil;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public abstract class HandHeldInventory implements IHasGui {
    private static final Random RANDOM = new Random();
    protected final EntityPlayer player;
    protected ItemStack containerStack;
    protected final ItemStack[] inventory;

    public HandHeldInventory(EntityPlayer player, ItemStack containerStack, int inventorySize) {
        this.player = player;
        this.containerStack = containerStack;
        this.inventory = new ItemStack[inventorySize];
        Arrays.fill(inventory, ItemStack.field_190927_a);
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(containerStack);
        while (nbt.func_74762_e("uid") == 0) nbt.func_74768_a("uid", RANDOM.nextInt());
        NBTTagList list = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound slotNbt = list.func_150305_b(i);
            int slot = slotNbt.func_74771_c("Slot");
            if (slot >= 0 && slot < inventory.length) inventory[slot] = new ItemStack(slotNbt);
        }
    }

    /** Writes the contents into the container stack. */
    protected void save() {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < inventory.length; i++) {
            if (inventory[i].func_190926_b()) continue;
            NBTTagCompound slotNbt = new NBTTagCompound();
            slotNbt.func_74774_a("Slot", (byte) i);
            inventory[i].func_77955_b(slotNbt);
            list.func_74742_a(slotNbt);
        }
        StackUtil.getOrCreateNbtData(containerStack).func_74782_a("Items", list);
    }

    /** The stack is being thrown: its contents go into it. */
    public void saveAsThrown(ItemStack stack) {
        containerStack = stack;
        save();
    }

    public boolean isThisContainer(ItemStack stack) {
        return !StackUtil.isEmpty(stack) && stack.func_77973_b() == containerStack.func_77973_b()
                && stack.func_77978_p() != null && stack.func_77978_p().func_74762_e("uid") == getUid();
    }

    protected int getUid() { return StackUtil.getOrCreateNbtData(containerStack).func_74762_e("uid"); }

    /** Where the stack is: its index in the player's inventory, -1 on the cursor, Integer.MIN_VALUE nowhere. */
    protected int getPlayerInventoryIndex() {
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            if (isThisContainer(player.field_71071_by.func_70301_a(i))) return i;
        }
        return isThisContainer(player.field_71071_by.func_70445_o()) ? -1 : Integer.MIN_VALUE;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) { save(); }

    @Override
    public int func_70302_i_() { return inventory.length; }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : inventory) if (!stack.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) { return inventory[index]; }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack out = ItemStackHelper.func_188382_a(Arrays.asList(inventory), index, count);
        func_70296_d();
        return out;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack out = inventory[index];
        inventory[index] = ItemStack.field_190927_a;
        func_70296_d();
        return out;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        inventory[index] = stack == null ? ItemStack.field_190927_a : stack;
        func_70296_d();
    }

    @Override
    public int func_70297_j_() { return 64; }

    @Override
    public void func_70296_d() { save(); }

    @Override
    public boolean func_70300_a(EntityPlayer player) { return player == this.player; }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) { return true; }

    @Override
    public void func_174888_l() {
        Arrays.fill(inventory, ItemStack.field_190927_a);
        func_70296_d();
    }
}
