// Stand-in for Minecraft's ModelBakery: bakes item model variants; the host renders nothing, so there is nothing to bake.
package net.minecraft.client.renderer.block.model;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelBakery {
    /** registerItemVariants */
    public static void registerItemVariants(Item item, ResourceLocation... names) { }
}
