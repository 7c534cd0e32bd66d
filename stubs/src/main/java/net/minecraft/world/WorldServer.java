// Stand-in for Minecraft's WorldServer: the server world; scheduled tasks run at once on the host's one thread.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.MapStorage;

public class WorldServer extends World {
    public WorldServer(MinecraftServer server, int dimension, MapStorage storage) {
        super(server, dimension, storage);
    }

    /** addScheduledTask */
    public void func_152344_a(Runnable task) { task.run(); }
}
