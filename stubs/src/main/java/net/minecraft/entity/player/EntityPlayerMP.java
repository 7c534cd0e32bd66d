// Stand-in for Minecraft's EntityPlayerMP: the server's player, with its connection and interaction manager.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    /** connection */
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    /** interactionManager */
    public final PlayerInteractionManager field_71134_c;

    public EntityPlayerMP(WorldServer world, GameProfile profile) {
        super(world, profile);
        // Unlike Minecraft, whose constructor takes the interaction manager from the caller, this
        // stub makes its own here.
        this.field_71134_c = new PlayerInteractionManager(world);
        this.field_71134_c.field_73090_b = this;
    }

    /** getServerWorld */
    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
}
