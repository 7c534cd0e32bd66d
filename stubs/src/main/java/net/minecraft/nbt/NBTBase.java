// Stand-in for Minecraft's NBTBase: one tag of the NBT tree.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** getId: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound. */
    public abstract byte func_74732_a();

    /** copy */
    public abstract NBTBase func_74737_b();

    /** A primitive or string value. */
    static final class Value extends NBTBase {
        final Object value;

        Value(Object value) { this.value = value; }

        @Override
        public byte func_74732_a() {
            if (value instanceof Byte) return 1;
            if (value instanceof Short) return 2;
            if (value instanceof Integer) return 3;
            if (value instanceof Long) return 4;
            if (value instanceof Float) return 5;
            if (value instanceof Double) return 6;
            return 8;
        }

        @Override
        public NBTBase func_74737_b() { return this; }

        @Override
        public boolean equals(Object o) { return o instanceof Value && value.equals(((Value) o).value); }

        @Override
        public int hashCode() { return value.hashCode(); }

        @Override
        public String toString() { return String.valueOf(value); }
    }
}
