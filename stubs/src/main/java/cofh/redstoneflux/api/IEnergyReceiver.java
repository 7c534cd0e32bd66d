// Stand-in for RedstoneFlux's IEnergyReceiver: a tile that takes RF from a side.
package cofh.redstoneflux.api;

import net.minecraft.util.EnumFacing;

public interface IEnergyReceiver {
    /** Takes up to maxReceive RF from the side; returns what was (or would be) taken. */
    int receiveEnergy(EnumFacing from, int maxReceive, boolean simulate);

    int getEnergyStored(EnumFacing from);

    int getMaxEnergyStored(EnumFacing from);

    boolean canConnectEnergy(EnumFacing from);
}
