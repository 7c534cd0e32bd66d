// Stand-in for Minecraft's IBlockState: a block with its metadata.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockState {
    /** getBlock */
    Block func_177230_c();

    /** getMaterial */
    Material func_185904_a();

    /** getBlockFaceShape */
    BlockFaceShape func_193401_d(World world, BlockPos pos, EnumFacing facing);
}
