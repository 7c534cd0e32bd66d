// Stand-in for IC2's EnergyGauge: the fill of a tile's Energy component, with its EU as tooltip.
package ic2.core.gui;

import ic2.core.GuiIC2;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Energy;
import net.minecraft.util.ResourceLocation;

public class EnergyGauge extends Gauge<EnergyGauge> {
    private static final GaugeProperties BAR = new GaugePropertyBuilder(132, 43, 24, 9, GaugePropertyBuilder.GaugeOrientation.Right)
            .withTexture(new ResourceLocation("ic2", "textures/gui/common.png")).withBackground(-4, -11, 32, 32, 128, 0).build();
    private final Energy energy;

    private EnergyGauge(GuiIC2<?> gui, int x, int y, TileEntityBlock te, GaugeProperties properties) {
        super(gui, x, y, properties);
        this.energy = te.getComponent(Energy.class);
        withTooltip(() -> (long) energy.getEnergy() + " / " + (long) energy.getCapacity() + " EU");
    }

    public static EnergyGauge asBar(GuiIC2<?> gui, int x, int y, TileEntityBlock te) { return new EnergyGauge(gui, x, y, te, BAR); }

    @Override
    protected double getRatio() { return energy.getFillRatio(); }
}
