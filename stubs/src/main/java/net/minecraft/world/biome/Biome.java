// Stand-in for Minecraft's Biome: rain and temperature of a few biomes.
package net.minecraft.world.biome;

public class Biome {
    public static final Biome PLAINS = new Biome("plains", 0.8F, 0.4F, true);
    public static final Biome DESERT = new Biome("desert", 2.0F, 0.0F, false);
    public static final Biome ICE_PLAINS = new Biome("ice_flats", 0.0F, 0.5F, true);

    private final String name;
    private final float temperature;
    private final float rainfall;
    private final boolean rain;

    public Biome(String name, float temperature, float rainfall, boolean rain) {
        this.name = name;
        this.temperature = temperature;
        this.rainfall = rainfall;
        this.rain = rain;
    }

    /** canRain */
    public boolean func_76738_d() { return rain; }

    /** getRainfall */
    public float func_76727_i() { return rainfall; }
}
