// Stand-in for Minecraft's WorldSavedData: named data kept with a world.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    /** mapName */
    public final String field_76190_i;
    private boolean dirty;

    public WorldSavedData(String name) { this.field_76190_i = name; }

    /** readFromNBT */
    public abstract void func_76184_a(NBTTagCompound nbt);

    /** writeToNBT */
    public abstract NBTTagCompound func_189551_b(NBTTagCompound nbt);

    /** markDirty */
    public void func_76185_a() { dirty = true; }

    /** isDirty */
    public boolean func_76188_b() { return dirty; }

    /** setDirty */
    public void func_76186_a(boolean value) { dirty = value; }
}
