// Stand-in for Forge's ForgeRegistry: entries by name in order of registration; a name may be taken once.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> type) { this.type = type; }

    public Class<V> getRegistrySuperType() { return type; }

    @Override
    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new IllegalArgumentException("No registry name for " + value);
        // Only the name is checked: one object under two names is accepted here, which Forge
        // rejects.
        V old = entries.get(name);
        if (old != null && old != value) throw new IllegalArgumentException("Duplicate registry name " + name);
        entries.put(name, value);
    }

    @Override
    public V getValue(ResourceLocation name) { return entries.get(name); }

    @Override
    public boolean containsKey(ResourceLocation name) { return entries.containsKey(name); }

    @Override
    public Collection<V> getValuesCollection() { return Collections.unmodifiableCollection(entries.values()); }
}
