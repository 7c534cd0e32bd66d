// Stand-in for Minecraft's Tessellator: one buffer; drawing it only counts its vertices, as the host has no renderer.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    /** Host: the vertices drawn so far. */
    public int drawnVertices;

    /** getInstance */
    public static Tessellator func_178181_a() { return INSTANCE; }

    /** getBuffer */
    public BufferBuilder func_178180_c() { return buffer; }

    /** draw */
    public void func_78381_a() { drawnVertices += buffer.func_178989_h(); }
}
