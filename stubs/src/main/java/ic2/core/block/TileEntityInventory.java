// Stand-in for IC2's TileEntityInventory: a tile block whose inventory is made of inventory slots, saved with it and dropped when it breaks.
package ic2.core.block;

import java.util.ArrayList;
import java.util.List;

import ic2.core.block.invslot.InvSlot;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public abstract class TileEntityInventory extends TileEntityBlock implements IInventory, IInventorySlotHolder<TileEntityInventory> {
    private final List<InvSlot> invSlots = new ArrayList<>();

    @Override
    public TileEntityInventory getParent() { return this; }

    @Override
    public void addInventorySlot(InvSlot slot) { invSlots.add(slot); }

    @Override
    public int getBaseIndex(InvSlot slot) {
        int index = 0;
        for (InvSlot s : invSlots) {
            if (s == slot) return index;
            index += s.size();
        }
        return -1;
    }

    private InvSlot slotOf(int index) {
        for (InvSlot s : invSlots) {
            if (index < s.size()) return s;
            index -= s.size();
        }
        return null;
    }

    private int indexIn(int index) {
        for (InvSlot s : invSlots) {
            if (index < s.size()) return index;
            index -= s.size();
        }
        return -1;
    }

    @Override
    public int func_70302_i_() {
        int size = 0;
        for (InvSlot s : invSlots) size += s.size();
        return size;
    }

    @Override
    public boolean func_191420_l() {
        for (InvSlot s : invSlots) if (!s.isEmpty()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        InvSlot slot = slotOf(index);
        return slot == null ? ItemStack.field_190927_a : slot.get(indexIn(index));
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack out = stack.func_77979_a(count);
        func_70299_a(index, stack);
        return out;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        InvSlot slot = slotOf(index);
        if (slot != null) slot.put(indexIn(index), stack);
        func_70296_d();
    }

    @Override
    public int func_70297_j_() { return 64; }

    /**
     * Only checks that the tile is still valid and still the one at its position. Minecraft's own
     * tile inventories, such as the chest, also require the player to be within 8 blocks (distance
     * squared at most 64).
     */
    @Override
    public boolean func_70300_a(EntityPlayer player) { return !func_145837_r() && field_145850_b.func_175625_s(field_174879_c) == this; }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        InvSlot slot = slotOf(index);
        return slot != null && slot.canInput() && slot.accepts(stack);
    }

    @Override
    public void func_174888_l() {
        for (InvSlot s : invSlots) s.clear();
    }

    /** The name key of the kind, such as "cyvalin.te.name". */
    @Override
    public String func_70005_c_() {
        return teBlock == null ? "ic2.te.unknown" : teBlock.getIdentifier().func_110624_b() + ".te." + teBlock.getName();
    }

    @Override
    public boolean func_145818_k_() { return false; }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        NBTTagCompound slots = nbt.func_74775_l("InvSlots");
        for (InvSlot s : invSlots) s.readFromNbt(slots.func_74775_l(s.name));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        NBTTagCompound slots = new NBTTagCompound();
        for (InvSlot s : invSlots) {
            NBTTagCompound tag = new NBTTagCompound();
            s.writeToNbt(tag);
            slots.func_74782_a(s.name, tag);
        }
        nbt.func_74782_a("InvSlots", slots);
        return nbt;
    }

    @Override
    public List<ItemStack> getAuxDrops(int fortune) {
        List<ItemStack> list = super.getAuxDrops(fortune);
        for (InvSlot s : invSlots) for (ItemStack stack : s) if (!stack.func_190926_b()) list.add(stack);
        return list;
    }
}
