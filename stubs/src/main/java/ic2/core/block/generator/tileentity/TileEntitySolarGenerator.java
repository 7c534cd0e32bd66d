// Stand-in for IC2's TileEntitySolarGenerator: only its measure of the sunlight a position gets.
package ic2.core.block.generator.tileentity;

import ic2.core.util.BiomeUtil;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntitySolarGenerator {
    /** 1 in daylight under the open sky, halved by rain where it rains, 0 at night, under cover or without a sky. */
    public static float getSkyLight(World world, BlockPos pos) {
        if (world.field_73011_w.func_177495_o() || !world.func_175710_j(pos) || !world.func_72935_r()) return 0.0F;
        boolean wet = (world.func_72896_J() || world.func_72911_I()) && BiomeUtil.getBiome(world, pos).func_76738_d();
        return wet ? 0.5F : 1.0F;
    }
}
