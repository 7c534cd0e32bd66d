// Stand-in for Minecraft's ModelBakery: the extra item models to bake, kept by item.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelBakery {
    /** Host: the variants registered for each item. */
    public static final Map<Item, List<ResourceLocation>> VARIANTS = new HashMap<>();

    public static void registerItemVariants(Item item, ResourceLocation... names) {
        VARIANTS.computeIfAbsent(item, i -> new ArrayList<>()).addAll(Arrays.asList(names));
    }
}
