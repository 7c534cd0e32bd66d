// Stand-in for AE2's InventoryAdaptor: puts items into a neighbouring tile's item handler.
package appeng.util;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public final class InventoryAdaptor {
    private final IItemHandler handler;

    private InventoryAdaptor(IItemHandler handler) { this.handler = handler; }

    /** The adaptor of the tile's item handler on that side, or null when it has none. */
    public static InventoryAdaptor getAdaptor(TileEntity te, EnumFacing d) {
        if (te == null || !te.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, d)) return null;
        IItemHandler handler = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, d);
        return handler == null ? null : new InventoryAdaptor(handler);
    }

    /** Puts the items in; gives back what did not fit (empty when all did). */
    public ItemStack addItems(ItemStack toBeAdded) { return ItemHandlerHelper.insertItem(handler, toBeAdded, false); }

    public ItemStack simulateAdd(ItemStack toBeSimulated) { return ItemHandlerHelper.insertItem(handler, toBeSimulated, true); }
}
