// Stand-in for IC2's Platform: the one-process host simulates and renders; a screen opens with its container.
package ic2.core;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

public class Platform {
    public boolean isSimulating() { return true; }

    public boolean isRendering() { return true; }

    /** Opens the container for the player and, for the client's player, the screen. */
    public void launchGui(EntityPlayer player, IHasGui inventory) {
        ContainerBase<?> container = inventory.getGuiContainer(player);
        player.field_71070_bA = container;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == player) mc.func_147108_a(inventory.getGui(player, false));
    }
}
