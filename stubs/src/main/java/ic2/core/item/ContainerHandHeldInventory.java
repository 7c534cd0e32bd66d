// Stand-in for IC2's ContainerHandHeldInventory: the container of a hand-held inventory, with the player's inventory below it.
package ic2.core.item;

import ic2.core.ContainerBase;
import ic2.core.item.tool.HandHeldInventory;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;

public class ContainerHandHeldInventory<T extends HandHeldInventory> extends ContainerBase<T> {
    public ContainerHandHeldInventory(T base) { super(base); }

    /** The player's 27 inventory slots and 9 hotbar slots at the bottom of a screen of the given height. */
    public void addPlayerInventorySlots(EntityPlayer player, int height) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(player.field_71071_by, col + row * 9 + 9, 8 + col * 18, height - 82 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) func_75146_a(new Slot(player.field_71071_by, col, 8 + col * 18, height - 24));
    }
}
