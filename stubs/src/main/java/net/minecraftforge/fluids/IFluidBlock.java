// Stand-in for Forge's IFluidBlock: a block of a Forge fluid that can be drained in place.
package net.minecraftforge.fluids;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IFluidBlock {
    /** The fluid taken out of the block, or what would be when doDrain is false. */
    FluidStack drain(World world, BlockPos pos, boolean doDrain);

    boolean canDrain(World world, BlockPos pos);
}
