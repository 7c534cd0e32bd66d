// Stand-in for IC2's InvSlot: a named group of item slots in an IC2 inventory, with its access and preferred side.
package ic2.core.block.invslot;

import java.util.Arrays;
import java.util.Iterator;

import ic2.core.block.IInventorySlotHolder;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;

public class InvSlot implements Iterable<ItemStack> {
    public final IInventorySlotHolder<?> base;
    public final String name;
    protected final Access access;
    public final InvSide preferredSide;
    private final ItemStack[] contents;
    private int stackSizeLimit = 64;

    public InvSlot(IInventorySlotHolder<?> base, String name, Access access, int count) { this(base, name, access, count, InvSide.ANY); }

    public InvSlot(IInventorySlotHolder<?> base, String name, Access access, int count, InvSide preferredSide) {
        this.base = base;
        this.name = name;
        this.access = access;
        this.preferredSide = preferredSide;
        this.contents = new ItemStack[count];
        Arrays.fill(contents, ItemStack.field_190927_a);
        base.addInventorySlot(this);
    }

    public int size() { return contents.length; }

    public ItemStack get() { return get(0); }

    public ItemStack get(int index) { return contents[index]; }

    public void put(ItemStack stack) { put(0, stack); }

    public void put(int index, ItemStack stack) {
        contents[index] = stack == null || stack.func_190926_b() ? ItemStack.field_190927_a : stack;
        onChanged();
    }

    public void clear() {
        Arrays.fill(contents, ItemStack.field_190927_a);
        onChanged();
    }

    public void clear(int index) { put(index, ItemStack.field_190927_a); }

    public boolean isEmpty() {
        for (ItemStack s : contents) if (!s.func_190926_b()) return false;
        return true;
    }

    public boolean isEmpty(int index) { return contents[index].func_190926_b(); }

    public boolean accepts(ItemStack stack) { return true; }

    public boolean canInput() { return access == Access.I || access == Access.IO; }

    public int getStackSizeLimit() { return stackSizeLimit; }

    public void setStackSizeLimit(int limit) { stackSizeLimit = limit; }

    public void onChanged() { }

    public void readFromNbt(NBTTagCompound nbt) {
        Arrays.fill(contents, ItemStack.field_190927_a);
        NBTTagList list = nbt.func_150295_c("Contents", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            int index = tag.func_74771_c("Index") & 255;
            if (index < contents.length) contents[index] = new ItemStack(tag);
        }
    }

    public void writeToNbt(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i].func_190926_b()) continue;
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74774_a("Index", (byte) i);
            contents[i].func_77955_b(tag);
            list.func_74742_a(tag);
        }
        nbt.func_74782_a("Contents", list);
    }

    @Override
    public Iterator<ItemStack> iterator() { return Arrays.asList(contents).iterator(); }

    public enum Access {
        NONE, I, O, IO
    }

    public enum InvSide {
        ANY, TOP, BOTTOM, SIDE, NOTSIDE;

        public boolean matches(EnumFacing side) {
            switch (this) {
                case TOP: return side == EnumFacing.UP;
                case BOTTOM: return side == EnumFacing.DOWN;
                case SIDE: return side != null && side.func_82601_c() + side.func_82599_e() != 0;
                case NOTSIDE: return side == EnumFacing.UP || side == EnumFacing.DOWN;
                default: return true;
            }
        }
    }
}
