// Stand-in for Minecraft's Chunk: a 16x16 column of the world, seen through its tile entities.
package net.minecraft.world.chunk;

import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Chunk {
    private final World world;
    /** x */
    public final int field_76635_g;
    /** z */
    public final int field_76647_h;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    /** getTileEntityMap */
    public Map<BlockPos, TileEntity> func_177434_r() { return world.tilesInChunk(field_76635_g, field_76647_h); }
}
