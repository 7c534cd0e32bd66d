// Stand-in for FML's FMLNetworkHandler: opening a mod's screen makes its container and, in the one-process host, its screen.
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class FMLNetworkHandler {
    public static void openGui(EntityPlayer player, Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) return;
        Object server = handler.getServerGuiElement(modGuiId, player, world, x, y, z);
        if (!(server instanceof Container)) return;
        // Unlike Forge, no window id, container listener or open packet is set up; the container
        // is only assigned.
        player.field_71070_bA = (Container) server;
        Object client = handler.getClientGuiElement(modGuiId, player, world, x, y, z);
        Minecraft mc = Minecraft.func_71410_x();
        if (client instanceof GuiScreen && mc.field_71439_g == player) mc.func_147108_a((GuiScreen) client);
    }
}
