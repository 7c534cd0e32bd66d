// Stand-in for IC2's TankGauge: a tank's fill, with its fluid and amount as tooltip.
package ic2.core.gui;

import ic2.core.GuiIC2;
import ic2.core.init.Localization;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

public class TankGauge extends GuiElement<TankGauge> {
    private final FluidTank tank;

    private TankGauge(GuiIC2<?> gui, int x, int y, int width, int height, FluidTank tank) {
        super(gui, x, y, width, height);
        this.tank = tank;
        withTooltip(() -> {
            FluidStack fluid = tank.getFluid();
            return fluid == null ? Localization.translate("ic2.generic.text.empty")
                    : Localization.translate(fluid.getUnlocalizedName()) + ": " + fluid.amount + " / " + tank.getCapacity() + " mB";
        });
    }

    public static TankGauge createNormal(GuiIC2<?> gui, int x, int y, FluidTank tank) { return new TankGauge(gui, x, y, 20, 55, tank); }

    @Override
    public void drawBackground(int mouseX, int mouseY) {
        bindCommonTexture();
        // This stub draws no fluid; IC2's gauge draws it to the tank's fill level.
        gui.func_73729_b(gui.getGuiLeft() + x, gui.getGuiTop() + y, 70, 100, width, height);
    }
}
