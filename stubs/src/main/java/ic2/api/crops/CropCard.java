// Stand-in for IC2's CropCard: a kind of crop, how tall it grows, when it is ripe and what a harvest gives.
package ic2.api.crops;

import net.minecraft.item.ItemStack;

public abstract class CropCard {
    public abstract int getMaxSize();

    /** The size at which a harvest gives the most. */
    public int getOptimalHarvestSize(ICropTile crop) { return getMaxSize(); }

    public boolean canGrow(ICropTile crop) { return crop.getCurrentSize() < getMaxSize(); }

    public boolean canBeHarvested(ICropTile crop) { return crop.getCurrentSize() == getMaxSize(); }

    /** What one harvest gives. */
    public abstract ItemStack getGain(ICropTile crop);

    /** The size a crop is left at once harvested. */
    public int getSizeAfterHarvest(ICropTile crop) { return 1; }
}
