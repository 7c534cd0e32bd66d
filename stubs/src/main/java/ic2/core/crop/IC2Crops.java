// Stand-in for IC2's IC2Crops: IC2's own crop cards the host plants (wheat).
package ic2.core.crop;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public final class IC2Crops {
    private IC2Crops() { }

    /** Wheat: grows to size 7, gives a wheat, is left at size 2. */
    public static final CropCard cropWheat = new CropCard() {
        @Override
        public int getMaxSize() { return 7; }

        @Override
        public ItemStack getGain(ICropTile crop) { return new ItemStack(Items.field_151015_O); }

        @Override
        public int getSizeAfterHarvest(ICropTile crop) { return 2; }
    };
}
