/*
 * Declares the mod's two wireless bus blocks and their item forms as static constants, and
 * registers them when Forge fires its registry events. registerBlocks adds both blocks and binds
 * each bus tile entity class to an id in the "cyvalin" namespace. registerItems then adds the
 * matching item blocks. The subscriber methods are non-static, so events reach them through an
 * instance such as handler.
 */
package ru.cyvalin;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

import ru.cyvalin.blocks.ae2.BlockWirelessExportBus;
import ru.cyvalin.blocks.ae2.BlockWirelessImportBus;
import ru.cyvalin.itemblock.ae2.ItemBlockWirelessBus;
import ru.cyvalin.tileentities.ae2.TileWirelessExportBus;
import ru.cyvalin.tileentities.ae2.TileWirelessImportBus;

public class ModRegistry {

    /**
     * Single shared instance, since the constructor is private; the annotated event methods run on
     * it.
     */
    public static final ModRegistry handler = new ModRegistry();

    // ==================== БЛОКИ ====================
    public static final Block WIRELESS_EXPORT_BUS =
            new BlockWirelessExportBus();

    public static final Block WIRELESS_IMPORT_BUS =
            new BlockWirelessImportBus();

    // ==================== ITEMBLOCK ====================
    public static final ItemBlock ITEM_WIRELESS_EXPORT_BUS =
            new ItemBlockWirelessBus(WIRELESS_EXPORT_BUS);

    /**
     * Static fields initialize in textual order, so each block constant already exists when its
     * item block is built from it.
     */
    public static final ItemBlock ITEM_WIRELESS_IMPORT_BUS =
            new ItemBlockWirelessBus(WIRELESS_IMPORT_BUS);

    // Приватный конструктор, используется единственный экземпляр handler
    private ModRegistry() {}

    /**
     * Forge fires block registration before item registration, so the blocks are in the registry
     * before their item blocks are added.
     */
    @SubscribeEvent
    public void registerBlocks(RegistryEvent.Register<Block> event) {

        // Регистрация блоков
        event.getRegistry().register(WIRELESS_EXPORT_BUS);
        event.getRegistry().register(WIRELESS_IMPORT_BUS);

        // Регистрация TileEntity
        GameRegistry.registerTileEntity(
                TileWirelessExportBus.class,
                new ResourceLocation("cyvalin", "wireless_export_bus_te")
        );

        // Each tile class needs its own unique id; reusing an id would clash in the tile entity
        // registry.
        GameRegistry.registerTileEntity(
                TileWirelessImportBus.class,
                new ResourceLocation("cyvalin", "wireless_import_bus_te")
        );
    }

    /**
     * Registers only the two item blocks; the blocks themselves were registered in registerBlocks.
     */
    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event) {

        event.getRegistry().register(ITEM_WIRELESS_EXPORT_BUS);
        event.getRegistry().register(ITEM_WIRELESS_IMPORT_BUS);
    }
}
