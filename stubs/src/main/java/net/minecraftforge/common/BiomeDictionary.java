// Stand-in for Forge's BiomeDictionary: the types biomes are tagged with (the host's biomes: the desert hot, the ice plains cold).
package net.minecraftforge.common;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.biome.Biome;

public class BiomeDictionary {
    private static final Map<Biome, Set<Type>> TYPES = new HashMap<>();

    static {
        addTypes(Biome.DESERT, Type.HOT);
        addTypes(Biome.ICE_PLAINS, Type.COLD);
    }

    public static void addTypes(Biome biome, Type... types) {
        Set<Type> set = TYPES.computeIfAbsent(biome, b -> EnumSet.noneOf(Type.class));
        for (Type type : types) set.add(type);
    }

    public static boolean hasType(Biome biome, Type type) {
        Set<Type> set = TYPES.get(biome);
        return set != null && set.contains(type);
    }

    public enum Type { HOT, COLD }
}
