// Stand-in for Minecraft's MapStorage: loaded saved data by name, saved to and read back from NBT (the host's "disk").
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new HashMap<>();
    /** What was last saved, by name: the stand-in for the files on disk. */
    private final Map<String, NBTTagCompound> disk = new HashMap<>();

    /** getOrLoadData: the loaded data, or the saved one read back into a new instance, or null. */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null || !disk.containsKey(name)) return data;
        try {
            data = clazz.getConstructor(String.class).newInstance(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        data.func_76184_a(disk.get(name).func_74737_b());
        loaded.put(name, data);
        return data;
    }

    /** setData */
    public void func_75745_a(String name, WorldSavedData data) { loaded.put(name, data); }

    /** saveAllData: writes the dirty data. */
    public void func_75744_a() {
        for (Map.Entry<String, WorldSavedData> e : loaded.entrySet()) {
            if (e.getValue().func_76188_b()) {
                disk.put(e.getKey(), e.getValue().func_189551_b(new NBTTagCompound()));
                e.getValue().func_76186_a(false);
            }
        }
    }

    /** Host: forgets the loaded data, as a restart does; what was saved stays. */
    public void unloadAll() { loaded.clear(); }
}
