// Stand-in for IC2's Gauge: a bar that shows a ratio from 0 to 1, drawn from a texture region.
package ic2.core.gui;

import ic2.core.GuiIC2;
import net.minecraft.util.ResourceLocation;

public abstract class Gauge<T extends Gauge<T>> extends GuiElement<T> {
    protected final GaugeProperties properties;

    protected Gauge(GuiIC2<?> gui, int x, int y, GaugeProperties properties) {
        super(gui, x, y, properties.innerWidth, properties.innerHeight);
        this.properties = properties;
    }

    /** The ratio shown, from 0 to 1. */
    protected abstract double getRatio();

    /** Host: the ratio shown now, kept within 0 and 1. */
    public double getShownRatio() { return Math.max(0.0D, Math.min(1.0D, getRatio())); }

    @Override
    public void drawBackground(int mouseX, int mouseY) {
        gui.bindTexture(properties.texture != null ? properties.texture : gui.getGuiTexture());
        int left = gui.getGuiLeft() + x;
        int top = gui.getGuiTop() + y;
        if (properties.bgWidth > 0) {
            gui.func_73729_b(left + properties.bgXOffset, top + properties.bgYOffset, properties.uBg, properties.vBg, properties.bgWidth, properties.bgHeight);
        }
        double ratio = getShownRatio();
        // Only Right counts as horizontal, and every bar is drawn from the top-left corner. So an
        // Up gauge such as Fuel fills down from its top edge in this stub, unlike IC2, where an Up
        // gauge rises from its bottom edge.
        boolean horizontal = properties.orientation == GaugePropertyBuilder.GaugeOrientation.Right;
        int w = horizontal ? (int) Math.round(properties.innerWidth * ratio) : properties.innerWidth;
        int h = horizontal ? properties.innerHeight : (int) Math.round(properties.innerHeight * ratio);
        if (w > 0 && h > 0) gui.func_73729_b(left, top, properties.uInner, properties.vInner, w, h);
    }

    /** Where a gauge's images lie in its texture. */
    public static class GaugeProperties {
        public final int uInner;
        public final int vInner;
        public final int innerWidth;
        public final int innerHeight;
        public final GaugePropertyBuilder.GaugeOrientation orientation;
        public final ResourceLocation texture;
        public final int bgXOffset;
        public final int bgYOffset;
        public final int bgWidth;
        public final int bgHeight;
        public final int uBg;
        public final int vBg;

        GaugeProperties(GaugePropertyBuilder b) {
            uInner = b.uInner;
            vInner = b.vInner;
            innerWidth = b.innerWidth;
            innerHeight = b.innerHeight;
            orientation = b.orientation;
            texture = b.texture;
            bgXOffset = b.bgXOffset;
            bgYOffset = b.bgYOffset;
            bgWidth = b.bgWidth;
            bgHeight = b.bgHeight;
            uBg = b.uBg;
            vBg = b.vBg;
        }
    }

    public static class GaugePropertyBuilder {
        public enum GaugeOrientation { Up, Down, Left, Right }

        private final int uInner;
        private final int vInner;
        private final int innerWidth;
        private final int innerHeight;
        private final GaugeOrientation orientation;
        private ResourceLocation texture;
        private int bgXOffset;
        private int bgYOffset;
        private int bgWidth;
        private int bgHeight;
        private int uBg;
        private int vBg;

        public GaugePropertyBuilder(int uInner, int vInner, int innerWidth, int innerHeight, GaugeOrientation orientation) {
            this.uInner = uInner;
            this.vInner = vInner;
            this.innerWidth = innerWidth;
            this.innerHeight = innerHeight;
            this.orientation = orientation;
        }

        public GaugePropertyBuilder withTexture(ResourceLocation texture) {
            this.texture = texture;
            return this;
        }

        public GaugePropertyBuilder withBackground(int xOffset, int yOffset, int width, int height, int u, int v) {
            bgXOffset = xOffset;
            bgYOffset = yOffset;
            bgWidth = width;
            bgHeight = height;
            uBg = u;
            vBg = v;
            return this;
        }

        public GaugeProperties build() { return new GaugeProperties(this); }
    }

    /** IC2's own gauges, drawn from IC2's common texture. */
    public enum GaugeStyle {
        Fuel(new GaugePropertyBuilder(112, 80, 13, 13, GaugePropertyBuilder.GaugeOrientation.Up)),
        ProgressOreWasher(new GaugePropertyBuilder(0, 183, 20, 19, GaugePropertyBuilder.GaugeOrientation.Down));

        public final GaugeProperties properties;

        GaugeStyle(GaugePropertyBuilder builder) {
            this.properties = builder.withTexture(new ResourceLocation("ic2", "textures/gui/common.png")).build();
        }
    }
}
