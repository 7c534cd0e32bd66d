// Stand-in for Forge's ModelLoaderRegistry: custom model loaders, asked in turn for a model location.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class ModelLoaderRegistry {
    private static final List<ICustomModelLoader> LOADERS = new ArrayList<>();

    public static void registerLoader(ICustomModelLoader loader) { LOADERS.add(loader); }

    /** The model of a location, from the first loader that accepts it; null when none does. */
    public static IModel getModel(ResourceLocation location) throws Exception {
        for (ICustomModelLoader loader : LOADERS) if (loader.accepts(location)) return loader.loadModel(location);
        return null;
    }

    /** Host: the client's resources were reloaded; every loader is told. */
    public static void reload(IResourceManager resourceManager) {
        for (ICustomModelLoader loader : LOADERS) loader.func_110549_a(resourceManager);
    }
}
