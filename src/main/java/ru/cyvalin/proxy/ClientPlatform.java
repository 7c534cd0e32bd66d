/*
 * Client-side platform that, during preInit, binds inventory models for the machine casing and the
 * quantum cable item, installs a loader serving one shared cable model, and registers the
 * dispatcher area overlay on the Forge event bus. registerSpecialRenderers attaches the text
 * renderer to energy display tile entities. CableModelLoader keeps a single CableModelWI instance,
 * returns it for every accepted request, and tells it to reload when resources reload.
 */
package ru.cyvalin.proxy;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ICustomModelLoader;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.MainWI;
import ru.cyvalin.blocks.BlockIridiumMachineCasing;
import ru.cyvalin.general.CableModelWI;
import ru.cyvalin.renderers.DispatcherAreaRenderer;
import ru.cyvalin.renderers.TileEnergyDisplayRenderer;
import ru.cyvalin.tileentities.EnumWITEs;
import ru.cyvalin.tileentities.othertes.TileEnergyDisplay;

@SideOnly(Side.CLIENT)
public class ClientPlatform extends CommonPlatform {

    @Override
    public void preInit() {
        ModelLoader.setCustomModelResourceLocation(
            Item.func_150898_a(MainWI.iridiumMachineBlock), 0,
            new ModelResourceLocation(BlockIridiumMachineCasing.ID, "inventory"));

        // The loader is registered in preInit so it is already in place when Forge loads models.
        ModelLoaderRegistry.registerLoader(new CableModelLoader());
        Item cableItem = Item.func_150898_a(MainWI.wiTiles);
        // The cable is one metadata variant of the shared wiTiles block item. Its meta is
        // therefore read from the stack built for quantum_cable rather than assumed.
        int cableMeta = MainWI.wiTiles.getItemStack(EnumWITEs.quantum_cable).func_77960_j();
        ModelLoader.setCustomModelResourceLocation(
            cableItem,
            cableMeta,
            new ModelResourceLocation(new ResourceLocation("cyvalin",
                "quantum_cable"), "inventory"));

        MinecraftForge.EVENT_BUS.register(new DispatcherAreaRenderer());
    }

    @Override
    public void registerSpecialRenderers() {
        ClientRegistry.bindTileEntitySpecialRenderer(TileEnergyDisplay.class, new TileEnergyDisplayRenderer());
    }

    private static class CableModelLoader implements ICustomModelLoader {

        /**
         * Only this exact location is claimed, so every other model request goes to other loaders.
         */
        private static final ResourceLocation CABLE_MODEL = new ResourceLocation("cyvalin", "models/block/cable/quantum_cable");
        private final CableModelWI cableModel = new CableModelWI();

        @Override
        public boolean accepts(ResourceLocation modelLocation) {
            return CABLE_MODEL.equals(modelLocation);
        }

        @Override
        public IModel loadModel(ResourceLocation modelLocation) throws Exception {
            // The same instance is returned on every call, so any per-load state lives in that one
            // object.
            return cableModel;
        }

        @Override
        public void func_110549_a(IResourceManager resourceManager) {
            cableModel.onReload();
        }
    }
}
