/*
 * Draws, after the world renders, a translucent chunk-aligned column around each loaded auto
 * energy dispatcher whose show-area flag is set. onRenderWorldLast scans the client world's tile
 * entities and calls draw for each match. draw lays out the chunk grid relative to the viewer,
 * fills it with faint walls, outlines it with lines, and then restores the GL state it changed.
 * wall and line only append coloured vertices to the buffer that draw has already started.
 */
package ru.cyvalin.renderers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.tileentities.wireless.TileAutoEnergyDispatcher;

@SideOnly(Side.CLIENT)
public class DispatcherAreaRenderer {

    private static void draw(TileAutoEnergyDispatcher te) {
        RenderManager rm = Minecraft.func_71410_x().func_175598_ae();
        BlockPos pos = te.func_174877_v();

        // r is the chunk radius. A value of 0 covers only the dispatcher's own chunk and 1 covers
        // a 3x3 chunk square, so size is 16 or 48 blocks.
        int r = te.getIsWideRange() ? 1 : 0;
        int n = 2 * r + 1;
        int size = n * 16;

        // Shifting right by 4 gives the chunk index, which also floors for negative values, and
        // shifting back gives the chunk's first block. For example, x = 37 with wide range gives
        // (2 - 1) << 4 = 16, and x = -5 without it gives -16. The render manager offset is then
        // subtracted so vertices are relative to the viewer.
        double rx0 = (((pos.func_177958_n() >> 4) - r) << 4) - rm.field_78730_l;
        double rz0 = (((pos.func_177952_p() >> 4) - r) << 4) - rm.field_78728_n;

        double yMin = -rm.field_78731_m;
        // The column spans from y 0 up to the height the world reports.
        double yMax = yMin + te.func_145831_w().func_72800_K();

        GlStateManager.func_179094_E();
        // Blending is on, and texturing, lighting and face culling are off, so the walls show as
        // flat translucent colour from both sides. Depth writes are off so one translucent wall
        // does not hide the walls behind it.
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_179132_a(false);

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();

        buf.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i <= n; i++) {
            // The outer boundary walls are drawn stronger than the inner chunk borders.
            float alpha = (i == 0 || i == n) ? 0.16f : 0.06f;
            double gx = rx0 + i * 16;
            double gz = rz0 + i * 16;
            // Each index draws one wall along z at x = gx and one along x at z = gz, which gives n
            // + 1 planes per axis.
            wall(buf, gx, rz0, gx, rz0 + size, yMin, yMax, alpha);
            wall(buf, rx0, gz, rx0 + size, gz, yMin, yMax, alpha);
        }
        tess.func_78381_a();

        GlStateManager.func_187441_d(2.0f);
        buf.func_181668_a(1, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i <= n; i++) {
            double gx = rx0 + i * 16;
            double gz = rz0 + i * 16;
            for (int j = 0; j <= n; j++) {
                double gz2 = rz0 + j * 16;
                // This draws a vertical edge at every grid corner: 16 for the wide 3x3 area and 4
                // for a single chunk.
                line(buf, gx, yMin, gz2, gx, yMax, gz2);
            }
            line(buf, gx, yMin, rz0, gx, yMin, rz0 + size);
            line(buf, gx, yMax, rz0, gx, yMax, rz0 + size);
            line(buf, rx0, yMin, gz, rx0 + size, yMin, gz);
            line(buf, rx0, yMax, gz, rx0 + size, yMax, gz);
        }
        tess.func_78381_a();

        // Each state change is undone in reverse order so later world renderers in the same event
        // see the defaults again.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179089_o();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }

    private static void wall(BufferBuilder buf, double x1, double z1,
                              double x2, double z2,
                              double yMin, double yMax, float alpha) {
        buf.func_181662_b(x1, yMin, z1).func_181666_a(0.35f, 0.75f, 1f, alpha).func_181675_d();
        buf.func_181662_b(x2, yMin, z2).func_181666_a(0.35f, 0.75f, 1f, alpha).func_181675_d();
        buf.func_181662_b(x2, yMax, z2).func_181666_a(0.35f, 0.75f, 1f, alpha).func_181675_d();
        buf.func_181662_b(x1, yMax, z1).func_181666_a(0.35f, 0.75f, 1f, alpha).func_181675_d();
    }

    private static void line(BufferBuilder buf,
                              double x1, double y1, double z1,
                              double x2, double y2, double z2) {
        buf.func_181662_b(x1, y1, z1).func_181666_a(0.45f, 0.85f, 1f, 0.55f).func_181675_d();
        buf.func_181662_b(x2, y2, z2).func_181666_a(0.45f, 0.85f, 1f, 0.55f).func_181675_d();
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing is drawn while the client's world or player field is null.
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;
        for (TileEntity te : mc.field_71441_e.field_147482_g) {
            if (te instanceof TileAutoEnergyDispatcher
                    && ((TileAutoEnergyDispatcher) te).getShowArea()) {
                draw((TileAutoEnergyDispatcher) te);
            }
        }
    }
}
