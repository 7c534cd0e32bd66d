/*
 * Boots the mod once and checks the client registrations. It checks the item model locations for
 * blocks, tiles, items and the bus, and that the cable loader gives back one shared model whose
 * textures are read again after a reload. It also checks that the area renderer is on the event
 * bus and that the energy display has its tile renderer.
 */
package ru.cyvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import ru.cyvalin.general.CableModelWI;
import ru.cyvalin.proxy.ClientPlatform;
import ru.cyvalin.renderers.DispatcherAreaRenderer;
import ru.cyvalin.renderers.TileEnergyDisplayRenderer;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.TileEnergyDisplay;

class ClientStartTest {
    @BeforeAll
    static void boot() {
        Play.reset();
    }

    @Test
    void theClientProxyBindsTheItemModelsTheCableLoaderAndTheRenderers() throws Exception {
        assertTrue(MainWI.proxy instanceof ClientPlatform);
        // Block items and tile items use the "inventory" variant, while the mod's items checked
        // below use "normal".
        assertEquals("cyvalin:iridium_machine_casing#inventory", ModelLoader.getModel(new ItemStack(MainWI.iridiumMachineBlock)).toString());
        assertEquals("cyvalin:quantum_cable#inventory", ModelLoader.getModel(Play.tile(EnumWITEs.quantum_cable)).toString());
        // The tesseract tile item has no item model bound.
        assertNull(ModelLoader.getModel(Play.tile(EnumWITEs.tesseract)));
        // IC2 has the mod's items register their models, the bus models come from their handler
        assertEquals("cyvalin:coord_binder_energy#normal", ModelLoader.getModel(new ItemStack(MainWI.coordBinderEnergy)).toString());
        assertEquals("cyvalin:player_module#normal", ModelLoader.getModel(new ItemStack(MainWI.playerModule)).toString());
        assertEquals("cyvalin:composite_saber#normal", ModelLoader.getModel(new ItemStack(MainWI.compositeSaber)).toString());
        assertEquals("cyvalin:quantum_multi_chestplate#normal", ModelLoader.getModel(new ItemStack(MainWI.quantumMultiChestplate)).toString());
        assertEquals("cyvalin:wireless_export_bus#inventory", ModelLoader.getModel(new ItemStack(ModRegistry.ITEM_WIRELESS_EXPORT_BUS)).toString());

        ResourceLocation cable = new ResourceLocation("cyvalin", "models/block/cable/quantum_cable");
        IModel model = ModelLoaderRegistry.getModel(cable);
        assertTrue(model instanceof CableModelWI);
        // The loader gives the same model instance for each request of the cable path.
        assertSame(model, ModelLoaderRegistry.getModel(cable));
        // Only the cable path is handled; another path under models/block gets no model.
        assertNull(ModelLoaderRegistry.getModel(new ResourceLocation("cyvalin", "models/block/other")));
        // a resource reload resets the one shared model: its textures are read again
        Object textures = model.getTextures();
        // Without a reload, the texture collection stays the same object between calls.
        assertSame(textures, model.getTextures());
        ModelLoaderRegistry.reload(null);
        assertNotSame(textures, model.getTextures());
        // After the reload, the first texture is the cable texture under blocks/cable.
        assertEquals(new ResourceLocation("cyvalin", "blocks/cable/quantum_cable"), model.getTextures().iterator().next());

        assertTrue(MinecraftForge.EVENT_BUS.getRegistered().stream().anyMatch(h -> h instanceof DispatcherAreaRenderer));
        assertTrue(ClientRegistry.getRenderer(TileEnergyDisplay.class) instanceof TileEnergyDisplayRenderer);
    }
}
