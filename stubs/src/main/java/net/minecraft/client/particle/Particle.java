// Stand-in for Minecraft's Particle.
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class Particle {
    protected final World field_187122_b;

    /**
     * Coordinates ignored, unlike Minecraft.
     */
    protected Particle(World world, double x, double y, double z) { this.field_187122_b = world; }
}
