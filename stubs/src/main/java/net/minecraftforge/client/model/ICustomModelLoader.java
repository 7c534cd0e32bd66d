// Stand-in for Forge's ICustomModelLoader: serves the models of the locations it accepts, and hears resource reloads.
package net.minecraftforge.client.model;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public interface ICustomModelLoader {
    boolean accepts(ResourceLocation modelLocation);

    IModel loadModel(ResourceLocation modelLocation) throws Exception;

    /** onResourceManagerReload */
    void func_110549_a(IResourceManager resourceManager);
}
