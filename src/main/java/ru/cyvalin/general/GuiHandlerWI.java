/*
 * Forge calls the server method to build the container and the client method to build the screen,
 * for the same id and position. The client method reuses the server method, so the screen opens
 * only where a matching container can be made.
 */
package ru.cyvalin.general;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.items.CapabilityItemHandler;

import ru.cyvalin.container.ae2.ContainerWirelessBus;
import ru.cyvalin.gui.ae2.GuiWirelessBus;
import ru.cyvalin.tileentities.ae2.TileWirelessBusBase;

/**
 * Opens the mod's screens that are not IC2's: the wireless bus screen, for the bus at the given
 * position.
 */
public class GuiHandlerWI implements IGuiHandler {

    public static final int WIRELESS_BUS = 0;

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        // Any other id, or a position whose tile is not a bus, returns null, and then no screen
        // opens.
        if (id == WIRELESS_BUS && te instanceof TileWirelessBusBase) {
            // The tile's item handler is requested with a null side, which in Forge's capability
            // system means no particular face.
            return new ContainerWirelessBus(player.field_71071_by,
                    te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null), (TileWirelessBusBase) te);
        }
        return null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        Object container = getServerGuiElement(id, player, world, x, y, z);
        if (container instanceof ContainerWirelessBus) {
            // The title is the bus block's own name.
            String titleKey = world.func_180495_p(new BlockPos(x, y, z)).func_177230_c().func_149739_a() + ".name";
            // The tile is read again at the same position to hand it to the screen together with
            // the container.
            return new GuiWirelessBus((ContainerWirelessBus) container, (TileWirelessBusBase) world.func_175625_s(new BlockPos(x, y, z)), titleKey);
        }
        return null;
    }
}
