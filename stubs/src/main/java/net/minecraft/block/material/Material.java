// Stand-in for Minecraft's Material.
package net.minecraft.block.material;

/**
 * Keeps only whether it is liquid, unlike Minecraft's many properties.
 */
public class Material {
    /** AIR */
    public static final Material field_151579_a = new Material(false);
    /** ROCK */
    public static final Material field_151576_e = new Material(false);
    /** IRON */
    public static final Material field_151573_f = new Material(false);
    /** WATER */
    public static final Material field_151586_h = new Material(true);
    /** GROUND */
    public static final Material field_151578_c = new Material(false);

    private final boolean liquid;

    public Material(boolean liquid) { this.liquid = liquid; }

    /** isLiquid */
    public boolean func_76224_d() { return liquid; }
}
