// Stand-in for Forge's IFluidHandlerItem: the fluid handler of an item stack, which may turn into another container.
package net.minecraftforge.fluids.capability;

import net.minecraft.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    /** The container as it is after the fills and drains done. */
    ItemStack getContainer();
}
