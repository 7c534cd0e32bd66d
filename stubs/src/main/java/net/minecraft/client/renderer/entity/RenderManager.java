// Stand-in for Minecraft's RenderManager: where the viewer stands.
package net.minecraft.client.renderer.entity;

public class RenderManager {
    /** viewerPosX, viewerPosY, viewerPosZ */
    public double field_78730_l;
    public double field_78731_m;
    public double field_78728_n;
}
