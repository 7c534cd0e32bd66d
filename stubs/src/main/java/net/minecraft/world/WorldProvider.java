// Stand-in for Minecraft's WorldProvider: the dimension of a world.
package net.minecraft.world;

public class WorldProvider {
    private final int dimension;

    public WorldProvider(int dimension) { this.dimension = dimension; }

    public int getDimension() { return dimension; }

    /** isNether */
    public boolean func_177495_o() { return dimension == -1; }
}
