/*
 * Finds a Forge fluid handler on a tile entity and decides whether a tile counts as a fluid tile.
 * isFluidTile first accepts IC2 tiles with a Fluids component, then falls back to getHandler.
 */
package ru.cyvalin.utils;

import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Fluids;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidHelperWI {
    /**
     * getHandler tries these sides in order: null (the sideless query) first, then UP and the
     * horizontal sides, with DOWN last. The first side that reports the capability wins.
     */
    private static final EnumFacing[] PROBES = {
            null, EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH,
            EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN
    };

    public static IFluidHandler getHandler(TileEntity te) {
        if (te == null) return null;
        for (EnumFacing side : PROBES) {
            if (te.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side)) {
                return te.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side);
            }
        }
        // Reached only when no probed side exposes the capability. A tile that implements
        // IFluidHandler itself is returned as is; otherwise the result is null.
        return te instanceof IFluidHandler ? (IFluidHandler) te : null;
    }

    public static boolean isFluidTile(TileEntity te) {
        if (te == null) return false;
        if (te instanceof TileEntityBlock && ((TileEntityBlock)te).getComponent(Fluids.class) != null) return true;
        return getHandler(te) != null;
    }
}
