// Stand-in for Minecraft's NetHandlerPlayServer: the player's connection; the host keeps what was sent.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    /** player */
    public final EntityPlayerMP field_147369_b;
    /** Host: the packets sent to the client. */
    public final List<Packet<?>> sent = new ArrayList<>();

    public NetHandlerPlayServer(EntityPlayerMP player) { this.field_147369_b = player; }

    /** sendPacket */
    public void func_147359_a(Packet<?> packet) { sent.add(packet); }

    /** setPlayerLocation */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70012_b(x, y, z, yaw, pitch);
    }
}
