/*
 * Client-only Forge listener that, during model registration, binds metadata 0 of the wireless
 * export and import bus items to item models in the "inventory" variant, each named by the item's
 * own registry name.
 */
package ru.cyvalin.handlers.ae2;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.ModRegistry;

@SideOnly(Side.CLIENT)
public class BusModelHandler {

    /**
     * The only instance, as the constructor is private; register this object so the listener below
     * is called.
     */
    public static final BusModelHandler handler = new BusModelHandler();

    private BusModelHandler() {
    }

    @SubscribeEvent
    public void onModelRegistry(ModelRegistryEvent event) {
        ModelLoader.setCustomModelResourceLocation(ModRegistry.ITEM_WIRELESS_EXPORT_BUS, 0,
                new ModelResourceLocation(ModRegistry.ITEM_WIRELESS_EXPORT_BUS.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModRegistry.ITEM_WIRELESS_IMPORT_BUS, 0,
                new ModelResourceLocation(ModRegistry.ITEM_WIRELESS_IMPORT_BUS.getRegistryName(), "inventory"));
    }
}
