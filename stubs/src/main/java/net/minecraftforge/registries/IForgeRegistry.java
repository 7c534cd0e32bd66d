// Stand-in for Forge's IForgeRegistry: named entries of one kind.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.util.ResourceLocation;

/**
 * Forge's interface is also iterable and maps entries back to names; this one does neither.
 */
public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {
    void register(V value);

    @SuppressWarnings("unchecked")
    default void registerAll(V... values) {
        for (V v : values) register(v);
    }

    V getValue(ResourceLocation name);

    boolean containsKey(ResourceLocation name);

    Collection<V> getValuesCollection();
}
