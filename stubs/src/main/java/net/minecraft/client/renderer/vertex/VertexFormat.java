// Stand-in for Minecraft's VertexFormat: the layout of a vertex; the host draws nothing, so it holds nothing.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
