// Stand-in for Minecraft's BlockPos: a block position, with its mutable form.
package net.minecraft.util.math;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public BlockPos(Vec3i v) { super(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }

    /** add */
    public BlockPos func_177982_a(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    /** offset */
    public BlockPos func_177972_a(EnumFacing f) { return func_177982_a(f.func_82601_c(), f.func_96559_d(), f.func_82599_e()); }

    /** offset by n */
    public BlockPos func_177967_a(EnumFacing f, int n) { return func_177982_a(f.func_82601_c() * n, f.func_96559_d() * n, f.func_82599_e() * n); }

    /** up */
    public BlockPos func_177984_a() { return func_177972_a(EnumFacing.UP); }

    /** down */
    public BlockPos func_177977_b() { return func_177972_a(EnumFacing.DOWN); }

    /** toImmutable */
    public BlockPos func_185334_h() { return this; }

    /** toLong: 26 bits of x, 12 of y, 26 of z. */
    public long func_177986_g() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) y & 0xFFFL) << 26 | ((long) z & 0x3FFFFFFL);
    }

    /** fromLong */
    public static BlockPos func_177969_a(long v) {
        int x = (int) (v << 0 >> 38);
        int y = (int) (v << 26 >> 52);
        int z = (int) (v << 38 >> 38);
        return new BlockPos(x, y, z);
    }

    /** getAllInBoxMutable: every position of the box between the two corners, one mutable object. */
    public static Iterable<MutableBlockPos> func_191531_b(int x1, int y1, int z1, int x2, int y2, int z2) {
        // Minecraft reuses one MutableBlockPos and steps x fastest, then y, then z. This stub
        // makes a new object per position, ordered by y, then z, then x.
        List<MutableBlockPos> list = new ArrayList<>();
        for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
            for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
                for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
                    list.add(new MutableBlockPos(x, y, z));
        return list;
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        /** setPos */
        public MutableBlockPos func_181079_c(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos func_185334_h() { return new BlockPos(x, y, z); }
    }
}
