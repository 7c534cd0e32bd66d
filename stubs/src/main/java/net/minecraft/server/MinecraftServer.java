// Stand-in for Minecraft's integrated server: its worlds by dimension and its players; ticks every world.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.management.PlayerList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer {
    private final Map<Integer, WorldServer> worlds = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    /** Saved data of every world, as the overworld's data folder holds it. */
    private final MapStorage storage = new MapStorage();

    /** Host: loads a dimension's world. */
    public WorldServer loadWorld(int dimension) {
        WorldServer world = new WorldServer(this, dimension, storage);
        worlds.put(dimension, world);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        return world;
    }

    /**
     * Host: saves the game and opens it again. Every world is saved (WorldEvent.Save, then the dirty
     * saved data goes to disk), its tiles unload and the world unloads; the loaded saved data is
     * forgotten; then the worlds load again and their tiles with them. The blocks and tiles stay as
     * they are, as their chunks would be read back the same.
     */
    public void saveAndReload() {
        for (WorldServer world : worlds.values()) MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        storage.func_75744_a();
        for (WorldServer world : worlds.values()) {
            for (TileEntity te : new ArrayList<>(world.field_147482_g)) te.onChunkUnload();
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
        }
        storage.unloadAll();
        for (WorldServer world : worlds.values()) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
            for (TileEntity te : new ArrayList<>(world.field_147482_g)) te.onLoad();
        }
    }

    /** Host: the world of a dimension, or null when it is not loaded. */
    public WorldServer getWorldIfLoaded(int dimension) { return worlds.get(dimension); }

    /** getWorld: loads the dimension when needed. */
    public WorldServer func_71218_a(int dimension) {
        WorldServer world = worlds.get(dimension);
        return world != null ? world : loadWorld(dimension);
    }

    /** getPlayerList */
    public PlayerList func_184103_al() { return playerList; }

    /** Host: one server tick of every world. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer world : worlds.values().toArray(new WorldServer[0])) world.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
