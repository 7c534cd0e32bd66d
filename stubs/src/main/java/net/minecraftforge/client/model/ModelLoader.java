// Stand-in for Forge's ModelLoader: which model each item and metadata uses; the host keeps the bindings.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    /** Host: the model of each item, by metadata. */
    public static final Map<Item, Map<Integer, ModelResourceLocation>> MODELS = new HashMap<>();
    /** Host: the items whose model is chosen per stack. */
    public static final Map<Item, ItemMeshDefinition> MESHES = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        MODELS.computeIfAbsent(item, i -> new HashMap<>()).put(metadata, model);
    }

    public static void setCustomMeshDefinition(Item item, ItemMeshDefinition mesh) { MESHES.put(item, mesh); }
}
