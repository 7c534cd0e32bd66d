// Stand-in for Minecraft's ParticleManager: the host counts particles, it draws none.
package net.minecraft.client.particle;

public class ParticleManager {
    /** Host: how many particles were added. */
    public int added;

    /** addEffect */
    public void func_78873_a(Particle particle) { added++; }
}
