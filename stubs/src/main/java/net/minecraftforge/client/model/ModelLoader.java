// Stand-in for Forge's ModelLoader: the model each item stack shows, by item and meta or by the item's mesh definition.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ModelLoader {
    private static final Map<Item, Map<Integer, ModelResourceLocation>> MODELS = new HashMap<>();
    private static final Map<Item, ItemMeshDefinition> MESHES = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        MODELS.computeIfAbsent(item, i -> new HashMap<>()).put(meta, model);
    }

    public static void setCustomMeshDefinition(Item item, ItemMeshDefinition mesh) { MESHES.put(item, mesh); }

    /** Host: the model the stack shows, or null when none was set. */
    public static ModelResourceLocation getModel(ItemStack stack) {
        ItemMeshDefinition mesh = MESHES.get(stack.func_77973_b());
        if (mesh != null) return mesh.func_178113_a(stack);
        Map<Integer, ModelResourceLocation> models = MODELS.get(stack.func_77973_b());
        return models == null ? null : models.get(stack.func_77960_j());
    }
}
