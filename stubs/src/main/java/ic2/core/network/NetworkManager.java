// Stand-in for IC2's NetworkManager: in the one-process host a client's tile or container event reaches the server side at once.
package ic2.core.network;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;

public class NetworkManager {
    /** A numbered event from the client's player to a tile. */
    public void initiateClientTileEntityEvent(TileEntity te, int event) {
        if (te instanceof INetworkClientTileEntityEventListener) {
            ((INetworkClientTileEntityEventListener) te).onNetworkEvent(Minecraft.func_71410_x().field_71439_g, event);
        }
    }

    /** A named event to the other side's container. */
    public void sendContainerEvent(ContainerBase<?> container, String event) { container.onContainerEvent(event); }

    /** A container field changed; the client's screen shares the container, so nothing is sent. */
    public void sendContainerField(ContainerBase<?> container, String field) { }

    /** A tile field changed; the client shares the tile, so it is told at once. */
    public void updateTileEntityField(TileEntity te, String field) {
        if (te instanceof ic2.core.block.TileEntityBlock) ((ic2.core.block.TileEntityBlock) te).onNetworkUpdate(field);
    }
}
