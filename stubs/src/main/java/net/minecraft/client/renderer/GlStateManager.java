// Stand-in for Minecraft's GlStateManager: the host has no renderer, so each call does nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    /** pushMatrix */
    public static void func_179094_E() { }

    /** popMatrix */
    public static void func_179121_F() { }

    /** translate */
    public static void func_179137_b(double x, double y, double z) { }

    /** rotate */
    public static void func_179114_b(float angle, float x, float y, float z) { }

    /** scale */
    public static void func_179152_a(float x, float y, float z) { }

    /** color */
    public static void func_179131_c(float r, float g, float b, float a) { }

    /** enableBlend */
    public static void func_179147_l() { }

    /** disableBlend */
    public static void func_179084_k() { }

    /** blendFunc */
    public static void func_179112_b(int src, int dst) { }

    /** tryBlendFuncSeparate */
    public static void func_187428_a(SourceFactor src, DestFactor dst, SourceFactor srcAlpha, DestFactor dstAlpha) { }

    /** disableTexture2D */
    public static void func_179090_x() { }

    /** enableTexture2D */
    public static void func_179098_w() { }

    /** disableLighting */
    public static void func_179140_f() { }

    /** enableLighting */
    public static void func_179145_e() { }

    /** depthMask */
    public static void func_179132_a(boolean flag) { }

    /** disableCull */
    public static void func_179129_p() { }

    /** enableCull */
    public static void func_179089_o() { }

    /** glLineWidth */
    public static void func_187441_d(float width) { }

    public enum SourceFactor { ONE, SRC_ALPHA, ZERO }

    public enum DestFactor { ONE_MINUS_SRC_ALPHA, ZERO, ONE }
}
