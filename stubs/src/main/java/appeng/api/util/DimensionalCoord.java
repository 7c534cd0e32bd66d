// Stand-in for AE2's DimensionalCoord: a block position in a world.
package appeng.api.util;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Keeps only a tile's coordinates and world, read once when it is constructed.
 */
public class DimensionalCoord {
    public final int x;
    public final int y;
    public final int z;
    private final World world;

    public DimensionalCoord(TileEntity tile) {
        this.x = tile.func_174877_v().func_177958_n();
        this.y = tile.func_174877_v().func_177956_o();
        this.z = tile.func_174877_v().func_177952_p();
        this.world = tile.func_145831_w();
    }

    public World getWorld() { return world; }
}
