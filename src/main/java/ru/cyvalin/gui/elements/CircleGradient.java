/*
 * A progress ring for IC2 screens. The background pass paints a full ring in one colour and then
 * lays a coloured arc over it, starting at the top and turning clockwise on screen by the
 * supplier's fraction of a turn. It can then outline the inner and outer edges. The foreground
 * pass writes the same fraction as a rounded percentage near the element's centre. Chained setters
 * change colours, thickness, tessellation and outline width, and each draw reads the current
 * values.
 */
package ru.cyvalin.gui.elements;

import ic2.core.GuiIC2;
import ic2.core.gui.GuiElement;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.opengl.GL11;

public class CircleGradient extends GuiElement<CircleGradient> {

    /**
     * May be null: then no arc is drawn and the text reads 0%.
     */
    private Supplier<Float> supplierProgress;

    // Цвета (ARGB)
    private int startColor = 0xFFFF0000;
    private int endColor = 0xFF00FF00;
    private int backgroundColor = 0xFF888888;
    private int borderColor = 0xFF000000;
    private boolean drawBorder = true;
    private int textColor = 0x0A0A0A;

    // Толщина кольца и детализация
    private float lineWidth = 6.0f;
    /**
     * Segments per full turn; an arc gets a share in proportion to its sweep.
     */
    private int segments = 256;
    private float borderWidth = 3.0f;

    public CircleGradient(GuiIC2<?> gui, int x, int y, int width, int height, Supplier<Float> progress) {
        super(gui, x, y, width, height);
        this.supplierProgress = progress;
    }

    public CircleGradient setStartColor(int color) {
        this.startColor = color;
        return this;
    }

    public CircleGradient setEndColor(int color) {
        this.endColor = color;
        return this;
    }

    public CircleGradient setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public CircleGradient setBorderColor(int color) {
        this.borderColor = color;
        return this;
    }

    public CircleGradient setDrawBorder(boolean draw) {
        this.drawBorder = draw;
        return this;
    }

    public CircleGradient setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public CircleGradient setLineWidth(float width) {
        this.lineWidth = width;
        return this;
    }

    public CircleGradient setSegments(int segments) {
        // Never fewer than 8, so the circle cannot drop below an octagon.
        this.segments = Math.max(8, segments);
        return this;
    }

    public CircleGradient setBorderWidth(float width) {
        this.borderWidth = Math.max(0.5f, width);
        return this;
    }

    @Override
    public void drawBackground(int mouseX, int mouseY) {
        if (!isEnabled()) return;

        int absX = gui.getGuiLeft() + x;
        int absY = gui.getGuiTop() + y;
        float centerX = absX + width / 2.0f;
        float centerY = absY + height / 2.0f;
        // The ring straddles this mid radius; with a 40 by 30 box and lineWidth 6, radius is 15,
        // inner 12 and outer 18, so the ring reaches 3 pixels past the short sides.
        float radius = Math.min(width, height) / 2.0f;

        float halfWidth = lineWidth / 2.0f;
        float innerRadius = radius - halfWidth;
        float outerRadius = radius + halfWidth;
        // A line wider than the diameter clamps inner to 0, which turns the ring into a filled
        // disc.
        if (innerRadius < 0)
            innerRadius = 0;

        GlStateManager.func_179094_E();
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);

        // 1. Фон кольца (сплошной цвет)
        drawSolidRing(centerX, centerY, innerRadius, outerRadius, 0.0f, 360.0f, backgroundColor);

        // 2. Градиентный сектор прогресса
        if (supplierProgress != null) {
            float progress = supplierProgress.get();
            if (progress > 0) {
                float startAngle = -90.0f;
                // Angles run clockwise from -90, the top of the circle; progress 0.25 gives an end
                // angle of 0, a quarter arc from top to right.
                float endAngle = startAngle + 360.0f * progress;
                drawGradientRing(centerX, centerY, innerRadius, outerRadius, startAngle, endAngle, startColor, endColor);
            }
        }

        // 3. Внутренний и внешний контуры (если включено)
        if (drawBorder) {
            drawCircleOutline(centerX, centerY, innerRadius, borderColor);
            drawCircleOutline(centerX, centerY, outerRadius, borderColor);
        }

        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }

    @Override
    public void drawForeground(int mouseX, int mouseY) {
        super.drawForeground(mouseX, mouseY);
        if (!isEnabled()) return;
        // Math.round gives an int for %d; 0.456 becomes 45.6, then 46, printed as "46%".
        String text = String.format("%d%%",
                Math.round((supplierProgress != null ? supplierProgress.get() : 0f) * 100));
        // Half the text width and half the font height are subtracted from the centre; for a
        // 40-wide box and 24-wide text, x sits 20 - 12 = 8 pixels past x - guiLeft.
        gui.drawString((int) (x - gui.getGuiLeft() + width / 2f
                        - Minecraft.func_71410_x().field_71466_p.func_78256_a(text) / 2f),
                (int) (y - gui.getGuiTop() + height / 2f
                        - Minecraft.func_71410_x().field_71466_p.field_78288_b / 2f), text, textColor,
                false);
    }

    // ==================== Вспомогательные методы ====================

    private void drawSolidRing(float cx, float cy, float rInner, float rOuter,
                               float startAngle, float endAngle, int color) {
        // A solid ring is a gradient whose two ends have the same colour.
        drawGradientRing(cx, cy, rInner, rOuter, startAngle, endAngle, color, color);
    }

    private void drawGradientRing(float cx, float cy, float rInner, float rOuter,
                                  float startAngle, float endAngle,
                                  int colorStart, int colorEnd) {
        if (rInner < 0)
            rInner = 0;
        if (rOuter <= rInner)
            return;

        float angleRange = endAngle - startAngle;
        if (angleRange <= 0)
            return;

        // With 256 segments, a 90-degree arc gets ceil(64) = 64 steps; at least 2 are kept, so
        // tiny arcs are still drawn.
        int n = (int) Math.ceil(segments * (angleRange / 360.0f));
        n = Math.max(2, n);

        // Splits the ARGB int into 0 to 1 channels, alpha from the top byte.
        float startA = ((colorStart >> 24) & 0xFF) / 255f;
        float startR = ((colorStart >> 16) & 0xFF) / 255f;
        float startG = ((colorStart >> 8) & 0xFF) / 255f;
        float startB = (colorStart & 0xFF) / 255f;

        float endA = ((colorEnd >> 24) & 0xFF) / 255f;
        float endR = ((colorEnd >> 16) & 0xFF) / 255f;
        float endG = ((colorEnd >> 8) & 0xFF) / 255f;
        float endB = (colorEnd & 0xFF) / 255f;

        float radStep = (float) Math.toRadians(angleRange / n);
        float radStart = (float) Math.toRadians(startAngle);

        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        // n + 1 spokes, each adding an outer and then an inner vertex, so the strip forms n quads;
        // 64 steps give 130 vertices.
        for (int i = 0; i <= n; i++) {
            float rad = radStart + i * radStep;
            float angleDeg = (float) Math.toDegrees(rad);

            // Интерполяция градиента по углу
            float t = (angleDeg - startAngle) / 360.0f;
            t = Math.min(1.0f, Math.max(0.0f, t));
            float a = startA + (endA - startA) * t;
            float r = startR + (endR - startR) * t;
            float g = startG + (endG - startG) * t;
            float b = startB + (endB - startB) * t;

            GlStateManager.func_179131_c(r, g, b, a);

            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);

            float xOuter = cx + rOuter * cos;
            float yOuter = cy + rOuter * sin;
            float xInner = cx + rInner * cos;
            float yInner = cy + rInner * sin;

            GL11.glVertex2f(xOuter, yOuter);
            GL11.glVertex2f(xInner, yInner);
        }
        GL11.glEnd();
    }

    private void drawCircleOutline(float cx, float cy, float r, int color) {
        if (r <= 0)
            return;

        float a = ((color >> 24) & 0xFF) / 255f;
        float red = ((color >> 16) & 0xFF) / 255f;
        float green = ((color >> 8) & 0xFF) / 255f;
        float blue = (color & 0xFF) / 255f;

        GlStateManager.func_179131_c(red, green, blue, a);
        GlStateManager.func_187441_d(borderWidth);

        GL11.glBegin(GL11.GL_LINE_LOOP);
        // At most one point per degree: 256 segments give 256 points 1.40625 degrees apart, and
        // 512 give 360 points.
        int outlineSegments = Math.min(segments, 360);
        float step = 360f / outlineSegments;
        // The loop stops one step short of 360 degrees, since GL_LINE_LOOP joins the last point
        // back to the first.
        for (int i = 0; i < outlineSegments; i++) {
            float rad = (float) Math.toRadians(i * step);
            float x = cx + (float) (Math.cos(rad) * r);
            float y = cy + (float) (Math.sin(rad) * r);
            GL11.glVertex2f(x, y);
        }
        GL11.glEnd();
    }
}
