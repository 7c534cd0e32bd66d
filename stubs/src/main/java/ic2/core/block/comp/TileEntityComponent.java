// Stand-in for IC2's TileEntityComponent: a part of a tile block with its own life cycle, ticks and NBT.
package ic2.core.block.comp;

import ic2.core.block.TileEntityBlock;
import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;

public abstract class TileEntityComponent {
    protected final TileEntityBlock parent;

    public TileEntityComponent(TileEntityBlock parent) { this.parent = parent; }

    public TileEntityBlock getParent() { return parent; }

    public void onLoaded() { }

    public void onUnloaded() { }

    public void readFromNbt(NBTTagCompound nbt) { }

    public NBTTagCompound writeToNbt() { return null; }

    public void onNeighborChange(Block srcBlock, BlockPos srcPos) { }

    public boolean enableWorldTick() { return false; }

    public void onWorldTick() { }

    public <T> T getCapability(Capability<T> cap, EnumFacing side) { return null; }
}
