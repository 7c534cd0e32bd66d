// Stand-in for IC2's IHandHeldInventory: an item that opens an inventory kept in its own stack.
package ic2.core.item;

import ic2.core.IHasGui;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IHandHeldInventory {
    IHasGui getInventory(EntityPlayer player, ItemStack stack);
}
