// Stand-in for RedstoneFlux's IEnergyContainerItem: an item that holds RF.
package cofh.redstoneflux.api;

import net.minecraft.item.ItemStack;

public interface IEnergyContainerItem {
    /** Takes up to maxReceive RF; returns what was (or would be) taken. */
    int receiveEnergy(ItemStack container, int maxReceive, boolean simulate);

    /** Gives up to maxExtract RF; returns what was (or would be) given. */
    int extractEnergy(ItemStack container, int maxExtract, boolean simulate);

    int getEnergyStored(ItemStack container);

    int getMaxEnergyStored(ItemStack container);
}
