// Stand-in for Minecraft's Material.
package net.minecraft.block.material;

public class Material {
    /** AIR */
    public static final Material field_151579_a = new Material(false, false);
    /** ROCK */
    public static final Material field_151576_e = new Material(false, true);
    /** IRON */
    public static final Material field_151573_f = new Material(false, true);
    /** WATER */
    public static final Material field_151586_h = new Material(true, false);
    /** LAVA */
    public static final Material field_151587_i = new Material(true, false);
    /** GROUND */
    public static final Material field_151578_c = new Material(false, true);
    /** PLANTS */
    public static final Material field_151585_k = new Material(false, false);

    private final boolean liquid;
    private final boolean solid;

    public Material(boolean liquid, boolean solid) {
        this.liquid = liquid;
        this.solid = solid;
    }

    /** isLiquid */
    public boolean func_76224_d() { return liquid; }

    /** isSolid */
    public boolean func_76220_a() { return solid; }
}
