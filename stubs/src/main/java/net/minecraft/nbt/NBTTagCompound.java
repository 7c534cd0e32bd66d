// Stand-in for Minecraft's NBTTagCompound: named tags, with typed getters that give 0, "" or an empty tag when absent.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The game's compound also has float, byte-array and int-array setters and getters, which are
 * absent in this stub.
 */
public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() { return 10; }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) copy.tags.put(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    /** getKeySet */
    public Set<String> func_150296_c() { return tags.keySet(); }

    /** hasNoTags */
    public boolean func_82582_d() { return tags.isEmpty(); }

    /** setTag */
    public void func_74782_a(String key, NBTBase value) { tags.put(key, value); }

    /** getTag */
    public NBTBase func_74781_a(String key) { return tags.get(key); }

    /** hasKey */
    public boolean func_74764_b(String key) { return tags.containsKey(key); }

    /** hasKey with a type; 99 matches any number. */
    public boolean func_150297_b(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag == null) return false;
        byte id = tag.func_74732_a();
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    /** removeTag */
    public void func_82580_o(String key) { tags.remove(key); }

    /**
     * A null string is stored as is here, while the game's string tag rejects null when it is
     * made.
     */
    private void put(String key, Object value) { tags.put(key, new Value(value)); }

    private Number number(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof Value && ((Value) tag).value instanceof Number ? (Number) ((Value) tag).value : 0;
    }

    /** setByte */
    public void func_74774_a(String key, byte v) { put(key, v); }

    /** setShort */
    public void func_74777_a(String key, short v) { put(key, v); }

    /** setInteger */
    public void func_74768_a(String key, int v) { put(key, v); }

    /** setLong */
    public void func_74772_a(String key, long v) { put(key, v); }

    /** setDouble */
    public void func_74780_a(String key, double v) { put(key, v); }

    /** setString */
    public void func_74778_a(String key, String v) { put(key, v); }

    /** setBoolean */
    public void func_74757_a(String key, boolean v) { put(key, (byte) (v ? 1 : 0)); }

    /** setUniqueId: two longs, keyMost and keyLeast. */
    public void func_186854_a(String key, UUID id) {
        func_74772_a(key + "Most", id.getMostSignificantBits());
        func_74772_a(key + "Least", id.getLeastSignificantBits());
    }

    /** getUniqueId */
    public UUID func_186857_a(String key) { return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least")); }

    /** getByte */
    public byte func_74771_c(String key) { return number(key).byteValue(); }

    /** getShort */
    public short func_74765_d(String key) { return number(key).shortValue(); }

    /** getInteger */
    public int func_74762_e(String key) { return number(key).intValue(); }

    /** getLong */
    public long func_74763_f(String key) { return number(key).longValue(); }

    /** getDouble */
    public double func_74769_h(String key) { return number(key).doubleValue(); }

    /** getBoolean */
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    /** getString */
    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof Value && ((Value) tag).value instanceof String ? (String) ((Value) tag).value : "";
    }

    /** getCompoundTag */
    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** getTagList, of the given element type. */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) return list;
        }
        return new NBTTagList();
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagCompound && tags.equals(((NBTTagCompound) o).tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    /**
     * This prints the map's own form, key=value, not the game's NBT text with type suffixes such
     * as 1b.
     */
    @Override
    public String toString() { return tags.toString(); }
}
