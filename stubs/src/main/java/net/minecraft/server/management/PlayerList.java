// Stand-in for Minecraft's PlayerList: the players online.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** Host: a player joins in a world at a position. */
    public EntityPlayerMP login(GameProfile profile, WorldServer world, double x, double y, double z) {
        EntityPlayerMP player = new EntityPlayerMP(world, profile);
        player.func_70107_b(x, y, z);
        world.func_72838_d(player);
        players.add(player);
        return player;
    }

    /** Host: a player leaves. */
    public void logout(EntityPlayerMP player) {
        players.remove(player);
        player.field_70170_p.removeEntity(player);
    }

    /** getPlayerByUUID: null when that player is not online. */
    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP p : players) if (p.func_110124_au().equals(id)) return p;
        return null;
    }
}
