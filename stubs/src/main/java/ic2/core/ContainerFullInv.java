// Stand-in for IC2's ContainerFullInv: an IC2 container with the player's inventory and hotbar at the bottom of the screen.
package ic2.core;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

public abstract class ContainerFullInv<T extends IInventory> extends ContainerBase<T> {
    public ContainerFullInv(EntityPlayer player, T base, int height) { this(player, base, 176, height); }

    public ContainerFullInv(EntityPlayer player, T base, int width, int height) {
        super(base);
        int x = 1 + (width - 162) / 2;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(player.field_71071_by, col + row * 9 + 9, x + col * 18, height - 82 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) func_75146_a(new Slot(player.field_71071_by, col, x + col * 18, height - 24));
    }
}
