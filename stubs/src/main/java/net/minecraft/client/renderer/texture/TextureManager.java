// Stand-in for Minecraft's TextureManager: binding looks the texture up on the classpath and fails when it is missing.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** Host: the textures bound, in order. */
    public final List<ResourceLocation> bound = new ArrayList<>();

    /** bindTexture */
    public void func_110577_a(ResourceLocation resource) {
        String path = "assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        if (TextureManager.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + path);
        }
        bound.add(resource);
    }
}
