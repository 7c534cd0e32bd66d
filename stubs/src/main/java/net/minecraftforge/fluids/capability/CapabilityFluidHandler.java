// Stand-in for Forge's CapabilityFluidHandler.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityFluidHandler {
    /**
     * Forge injects these at startup.
     */
    public static final Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = new Capability<>("fluid_handler");
    public static final Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM_CAPABILITY = new Capability<>("fluid_handler_item");
}
