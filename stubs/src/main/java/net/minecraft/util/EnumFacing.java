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

    @Override
    public String func_176610_l() { return name().toLowerCase(java.util.Locale.ROOT); }

    /** The lower-case name, as getName. */
    @Override
    public String toString() { return func_176610_l(); }
}
