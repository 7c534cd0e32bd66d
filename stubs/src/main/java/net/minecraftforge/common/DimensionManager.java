// Stand-in for Forge's DimensionManager: the loaded worlds by dimension.
package net.minecraftforge.common;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class DimensionManager {
    public static WorldServer getWorld(int id) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        return server == null ? null : server.getWorldIfLoaded(id);
    }
}
