// Stand-in for Minecraft's NBTTagList: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    /**
     * Tags of any type are appended here, while the game's list refuses a tag whose type differs
     * from its first tag.
     */
    private final List<NBTBase> list = new ArrayList<>();

    @Override
    public byte func_74732_a() { return 9; }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : list) copy.list.add(tag.func_74737_b());
        return copy;
    }

    /** appendTag */
    public void func_74742_a(NBTBase tag) { list.add(tag); }

    /** tagCount */
    public int func_74745_c() { return list.size(); }

    /** getTagType */
    public int func_150303_d() { return list.isEmpty() ? 0 : list.get(0).func_74732_a(); }

    /** getCompoundTagAt */
    public NBTTagCompound func_150305_b(int i) {
        NBTBase tag = i >= 0 && i < list.size() ? list.get(i) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagList && list.equals(((NBTTagList) o).list); }

    @Override
    public int hashCode() { return list.hashCode(); }
}
