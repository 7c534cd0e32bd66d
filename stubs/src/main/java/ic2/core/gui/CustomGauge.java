// Stand-in for IC2's CustomGauge: a gauge whose ratio comes from a provider.
package ic2.core.gui;

import ic2.core.GuiIC2;

public class CustomGauge extends Gauge<CustomGauge> {
    private final IGaugeRatioProvider ratio;

    public CustomGauge(GuiIC2<?> gui, int x, int y, IGaugeRatioProvider ratio, GaugeProperties properties) {
        super(gui, x, y, properties);
        this.ratio = ratio;
    }

    public static CustomGauge create(GuiIC2<?> gui, int x, int y, IGaugeRatioProvider ratio, GaugeStyle style) {
        return new CustomGauge(gui, x, y, ratio, style.properties);
    }

    @Override
    protected double getRatio() { return ratio.getRatio(); }

    public interface IGaugeRatioProvider {
        double getRatio();
    }
}
