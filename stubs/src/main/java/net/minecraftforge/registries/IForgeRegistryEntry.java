// Stand-in for Forge's IForgeRegistryEntry: a thing with a registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    Class<V> getRegistryType();

    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        @SuppressWarnings("unchecked")
        @Override
        public final T setRegistryName(ResourceLocation name) {
            if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName + " -> " + name);
            registryName = name;
            return (T) this;
        }

        /**
         * Forge prefixes a domainless name with the active mod's id; here it passes unchanged.
         */
        public final T setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }

        public final T setRegistryName(String domain, String name) { return setRegistryName(new ResourceLocation(domain, name)); }

        @Override
        public final ResourceLocation getRegistryName() { return registryName; }

        @SuppressWarnings("unchecked")
        @Override
        public Class<T> getRegistryType() { return (Class<T>) getClass(); }
    }
}
