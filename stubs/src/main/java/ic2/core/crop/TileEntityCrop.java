// Stand-in for IC2's TileEntityCrop: crop sticks with a crop planted, growing one size each crop tick (every 256 ticks, without IC2's growth points and stats) and harvested for its gain.
package ic2.core.crop;

import java.util.ArrayList;
import java.util.List;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;

public class TileEntityCrop extends TileEntity implements ICropTile, ITickable {
    public static final int tickRate = 256;
    private CropCard crop;
    private int currentSize;
    private int ticker;

    @Override
    public CropCard getCrop() { return crop; }

    public void setCrop(CropCard crop) { this.crop = crop; }

    @Override
    public int getCurrentSize() { return currentSize; }

    public void setCurrentSize(int size) { this.currentSize = size; }

    @Override
    public void func_73660_a() {
        if (++ticker % tickRate == 0 && crop != null && crop.canGrow(this)) currentSize++;
    }

    /** The harvest's drops, leaving the crop at its size after harvest; null when it cannot be harvested. */
    public List<ItemStack> performHarvest() {
        if (crop == null || !crop.canBeHarvested(this)) return null;
        List<ItemStack> drops = new ArrayList<>();
        drops.add(crop.getGain(this));
        currentSize = crop.getSizeAfterHarvest(this);
        return drops;
    }
}
