// Stand-in for Forge's FluidStack: an amount of a fluid in millibuckets.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack {
    private final Fluid fluid;
    public int amount;
    public NBTTagCompound tag;

    /**
     * Forge throws for a null or unregistered fluid; this stub accepts any, and a null fluid only
     * fails later, as in getUnlocalizedName or writeToNBT.
     */
    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.fluid, amount);
        if (stack.tag != null) this.tag = stack.tag.func_74737_b();
    }

    public Fluid getFluid() { return fluid; }

    public String getUnlocalizedName() { return fluid.getUnlocalizedName(); }

    public FluidStack copy() { return new FluidStack(this, amount); }

    public boolean isFluidEqual(FluidStack other) {
        return other != null && fluid == other.fluid && (tag == null ? other.tag == null : tag.equals(other.tag));
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a("FluidName", fluid.getName());
        nbt.func_74768_a("Amount", amount);
        if (tag != null) nbt.func_74782_a("Tag", tag);
        return nbt;
    }

    public static FluidStack loadFluidStackFromNBT(NBTTagCompound nbt) {
        if (nbt == null) return null;
        Fluid fluid = FluidRegistry.getFluid(nbt.func_74779_i("FluidName"));
        if (fluid == null) return null;
        FluidStack stack = new FluidStack(fluid, nbt.func_74762_e("Amount"));
        if (nbt.func_74764_b("Tag")) stack.tag = nbt.func_74775_l("Tag");
        return stack;
    }

    @Override
    public String toString() { return amount + "mB " + fluid.getName(); }
}
