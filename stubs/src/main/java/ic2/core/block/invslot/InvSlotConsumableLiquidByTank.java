// Stand-in for IC2's InvSlotConsumableLiquidByTank: a fluid container slot for the fluid its tank holds (any while the tank is empty).
package ic2.core.block.invslot;

import ic2.core.block.IInventorySlotHolder;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidTank;

public class InvSlotConsumableLiquidByTank extends InvSlotConsumableLiquid {
    private final FluidTank tank;

    public InvSlotConsumableLiquidByTank(IInventorySlotHolder<?> base, String name, Access access, int count, InvSide preferredSide, OpType opType, FluidTank tank) {
        super(base, name, access, count, preferredSide, opType);
        this.tank = tank;
    }

    @Override
    protected boolean acceptsLiquid(Fluid fluid) { return tank.getFluid() == null || tank.getFluid().getFluid() == fluid; }
}
