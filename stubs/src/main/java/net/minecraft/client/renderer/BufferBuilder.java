// Stand-in for Minecraft's BufferBuilder: counts the vertices handed to it; the host has no renderer.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    private int vertexCount;

    /** begin: a new batch of the given GL mode */
    public void func_181668_a(int glMode, VertexFormat format) { vertexCount = 0; }

    /** pos */
    public BufferBuilder func_181662_b(double x, double y, double z) { return this; }

    /** color */
    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) { return this; }

    /** endVertex */
    public void func_181675_d() { vertexCount++; }

    /** getVertexCount */
    public int func_178989_h() { return vertexCount; }
}
