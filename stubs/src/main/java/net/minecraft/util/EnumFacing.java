// Stand-in for Minecraft's EnumFacing: the six directions in their index order.
package net.minecraft.util;

public enum EnumFacing implements IStringSerializable {
    DOWN(1, 0, -1, 0), UP(0, 0, 1, 0), NORTH(3, 0, 0, -1), SOUTH(2, 0, 0, 1), WEST(5, -1, 0, 0), EAST(4, 1, 0, 0);

    /** VALUES */
    public static final EnumFacing[] field_82609_l = values();
    /** HORIZONTALS, in horizontal-index order. */
    public static final EnumFacing[] field_176754_o = {SOUTH, WEST, NORTH, EAST};

    private final int opposite;
    private final int dx;
    private final int dy;
    private final int dz;

    EnumFacing(int opposite, int dx, int dy, int dz) {
        this.opposite = opposite;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /** getIndex */
    public int func_176745_a() { return ordinal(); }

    /** getOpposite */
    public EnumFacing func_176734_d() { return field_82609_l[opposite]; }

    /** getFrontOffsetX */
    public int func_82601_c() { return dx; }

    /** getFrontOffsetY */
    public int func_96559_d() { return dy; }

    /** getFrontOffsetZ */
    public int func_82599_e() { return dz; }

    /** getFront */
    public static EnumFacing func_82600_a(int index) { return field_82609_l[Math.abs(index % 6)]; }

    /** getHorizontal: by horizontal index (south, west, north, east). */
    public static EnumFacing func_176731_b(int index) { return field_176754_o[Math.abs(index % 4)]; }

    /** getDirectionFromEntityLiving: the side of a placed block that faces its placer (up or down when the placer stands over or under it). */
    public static EnumFacing func_190914_a(net.minecraft.util.math.BlockPos pos, net.minecraft.entity.EntityLivingBase placer) {
        if (Math.abs(placer.field_70165_t - (pos.func_177958_n() + 0.5F)) < 2.0D && Math.abs(placer.field_70161_v - (pos.func_177952_p() + 0.5F)) < 2.0D) {
            double eyes = placer.field_70163_u + 1.62D;
            if (eyes - pos.func_177956_o() > 2.0D) return UP;
            if (pos.func_177956_o() - eyes > 0.0D) return DOWN;
        }
        return placer.func_174811_aO().func_176734_d();
    }

    @Override
    public String func_176610_l() { return name().toLowerCase(java.util.Locale.ROOT); }

    /** The lower-case name, as getName. */
    @Override
    public String toString() { return func_176610_l(); }
}
