// Stand-in for Minecraft's Biome: the rain of a few biomes (BiomeDictionary tells hot from cold).
package net.minecraft.world.biome;

public class Biome {
    public static final Biome PLAINS = new Biome(0.4F, true);
    public static final Biome DESERT = new Biome(0.0F, false);
    public static final Biome ICE_PLAINS = new Biome(0.5F, true);

    private final float rainfall;
    private final boolean rain;

    public Biome(float rainfall, boolean rain) {
        this.rainfall = rainfall;
        this.rain = rain;
    }

    /** canRain */
    public boolean func_76738_d() { return rain; }

    /** getRainfall */
    public float func_76727_i() { return rainfall; }
}
