package ru.cyvalin.blocks.ae2;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import ru.cyvalin.tileentities.ae2.TileWirelessExportBus;

/**
 * Export bus block that gives its name to the shared bus base and makes export bus tiles.
 */
public class BlockWirelessExportBus extends BlockWirelessBusBase {

    public BlockWirelessExportBus() {
        super("wireless_export_bus");
    }

    /**
     * Meta is ignored, so every block state gets a new export tile.
     */
    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileWirelessExportBus();
    }
}
