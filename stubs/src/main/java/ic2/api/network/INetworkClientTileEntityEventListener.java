// Stand-in for IC2's INetworkClientTileEntityEventListener: a tile that takes numbered events from a player's screen.
package ic2.api.network;

import net.minecraft.entity.player.EntityPlayer;

public interface INetworkClientTileEntityEventListener {
    void onNetworkEvent(EntityPlayer player, int event);
}
