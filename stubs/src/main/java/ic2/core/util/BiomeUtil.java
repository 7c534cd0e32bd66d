// Stand-in for IC2's BiomeUtil: the biome at a position.
package ic2.core.util;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public final class BiomeUtil {
    private BiomeUtil() { }

    public static Biome getBiome(World world, BlockPos pos) { return world.func_180494_b(pos); }
}
