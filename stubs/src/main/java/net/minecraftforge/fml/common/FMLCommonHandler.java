// Stand-in for FML's FMLCommonHandler: the running server and side.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public MinecraftServer getMinecraftServerInstance() { return server; }

    /** Host: the server that runs. */
    public void setMinecraftServerInstance(MinecraftServer server) { this.server = server; }

    public Side getSide() { return Side.CLIENT; }
}
