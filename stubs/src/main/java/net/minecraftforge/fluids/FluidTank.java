// Stand-in for Forge's FluidTank: one fluid up to a capacity; fill and drain may be refused from outside.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    protected FluidStack fluid;
    protected int capacity;
    protected boolean canFill = true;
    protected boolean canDrain = true;

    public FluidTank(int capacity) { this(null, capacity); }

    public FluidTank(FluidStack fluid, int capacity) {
        this.fluid = fluid;
        this.capacity = capacity;
    }

    public FluidStack getFluid() { return fluid; }

    public void setFluid(FluidStack fluid) { this.fluid = fluid; }

    public int getFluidAmount() { return fluid == null ? 0 : fluid.amount; }

    public int getCapacity() { return capacity; }

    public void setCapacity(int capacity) { this.capacity = capacity; }

    public boolean canFill() { return canFill; }

    public boolean canDrain() { return canDrain; }

    public boolean canFillFluidType(FluidStack fluid) { return canFill(); }

    public boolean canDrainFluidType(FluidStack fluid) { return fluid != null && canDrain(); }

    public FluidTank readFromNBT(NBTTagCompound nbt) {
        fluid = nbt.func_74764_b("Empty") ? null : FluidStack.loadFluidStackFromNBT(nbt);
        return this;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        if (fluid != null) fluid.writeToNBT(nbt);
        else nbt.func_74778_a("Empty", "");
        return nbt;
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        return canFillFluidType(resource) ? fillInternal(resource, doFill) : 0;
    }

    /** Fills regardless of canFill. */
    public int fillInternal(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0) return 0;
        if (fluid != null && !fluid.isFluidEqual(resource)) return 0;
        int filled = Math.min(capacity - getFluidAmount(), resource.amount);
        if (doFill && filled > 0) {
            if (fluid == null) fluid = new FluidStack(resource, filled);
            else fluid.amount += filled;
            // Forge also posts a fluid filling event for the tank's tile here; this stub has no
            // tile and posts nothing, so onContentsChanged is its only hook.
            onContentsChanged();
        }
        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        return canDrainFluidType(getFluid()) ? drainInternal(resource, doDrain) : null;
    }

    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        return canDrainFluidType(getFluid()) ? drainInternal(maxDrain, doDrain) : null;
    }

    /** Drains regardless of canDrain. */
    public FluidStack drainInternal(FluidStack resource, boolean doDrain) {
        if (resource == null || !resource.isFluidEqual(fluid)) return null;
        return drainInternal(resource.amount, doDrain);
    }

    /** Drains regardless of canDrain. */
    public FluidStack drainInternal(int maxDrain, boolean doDrain) {
        if (fluid == null || maxDrain <= 0) return null;
        int drained = Math.min(maxDrain, fluid.amount);
        FluidStack out = new FluidStack(fluid, drained);
        if (doDrain) {
            fluid.amount -= drained;
            if (fluid.amount <= 0) fluid = null;
            // As with filling, Forge would post a fluid draining event for the tile here; nothing
            // is posted in this stub.
            onContentsChanged();
        }
        return out;
    }

    protected void onContentsChanged() { }
}
