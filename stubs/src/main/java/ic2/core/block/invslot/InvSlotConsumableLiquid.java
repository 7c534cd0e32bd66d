// Stand-in for IC2's InvSlotConsumableLiquid: a slot of fluid containers that a machine empties into a tank (Drain) or fills from it (Fill), one container at a time, the result going to an output slot.
package ic2.core.block.invslot;

import ic2.core.block.IInventorySlotHolder;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class InvSlotConsumableLiquid extends InvSlot {
    private final OpType opType;

    public InvSlotConsumableLiquid(IInventorySlotHolder<?> base, String name, Access access, int count, InvSide preferredSide, OpType opType) {
        super(base, name, access, count, preferredSide);
        this.opType = opType;
    }

    /** The handler of one container of the stack, working on a copy. */
    private static IFluidHandlerItem handler(ItemStack stack) {
        if (stack.func_190926_b()) return null;
        ItemStack one = stack.func_77946_l();
        one.func_190920_e(1);
        return one.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null);
    }

    /** Containers of a fluid this slot handles; to be filled, also empty ones. */
    @Override
    public boolean accepts(ItemStack stack) {
        IFluidHandlerItem handler = handler(stack);
        if (handler == null) return false;
        FluidStack contained = handler.drain(Integer.MAX_VALUE, false);
        if (opType == OpType.Drain) return contained != null && acceptsLiquid(contained.getFluid());
        return contained == null || acceptsLiquid(contained.getFluid());
    }

    protected boolean acceptsLiquid(Fluid fluid) { return true; }

    /** Empties one container into the tank when all it holds fits; the empty container goes to the output. */
    public boolean processIntoTank(FluidTank tank, InvSlotOutput outputSlot) {
        IFluidHandlerItem handler = handler(get());
        if (opType != OpType.Drain || handler == null) return false;
        FluidStack contained = handler.drain(Integer.MAX_VALUE, false);
        if (contained == null || !acceptsLiquid(contained.getFluid()) || tank.fillInternal(contained, false) < contained.amount) return false;
        FluidStack drained = handler.drain(contained, true);
        if (!outputSlot.canAdd(handler.getContainer())) return false;
        tank.fillInternal(drained, true);
        outputSlot.add(handler.getContainer());
        consumeOne();
        return true;
    }

    /** Fills one container to the full from the tank when the tank has enough; the full container goes to the output. */
    public boolean processFromTank(FluidTank tank, InvSlotOutput outputSlot) {
        IFluidHandlerItem handler = handler(get());
        FluidStack inTank = tank.getFluid();
        if (opType != OpType.Fill || handler == null || inTank == null) return false;
        int room = handler.fill(new FluidStack(inTank, Integer.MAX_VALUE), false);
        if (room <= 0 || inTank.amount < room) return false;
        handler.fill(new FluidStack(inTank, room), true);
        if (!outputSlot.canAdd(handler.getContainer())) return false;
        tank.drainInternal(room, true);
        outputSlot.add(handler.getContainer());
        consumeOne();
        return true;
    }

    private void consumeOne() {
        ItemStack stack = get();
        stack.func_190918_g(1);
        put(stack);
    }

    public enum OpType { Drain, Fill }
}
