// Stand-in for IC2's universal fluid cell: an item that holds up to 1000 mB of any fluid, kept in its stack's NBT under "Fluid".
package ic2.core.item;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class ItemFluidCell extends ItemIC2 {
    public static final int CAPACITY = 1000;

    public ItemFluidCell() { super(null); }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) { return new Handler(stack); }

    /** The fluid in a cell, or null. */
    public static FluidStack getFluid(ItemStack stack) {
        NBTTagCompound nbt = stack.func_77978_p();
        return nbt == null || !nbt.func_150297_b("Fluid", 10) ? null : FluidStack.loadFluidStackFromNBT(nbt.func_74775_l("Fluid"));
    }

    private static void setFluid(ItemStack stack, FluidStack fluid) {
        if (fluid == null || fluid.amount <= 0) {
            if (stack.func_77978_p() != null) stack.func_77978_p().func_82580_o("Fluid");
            if (stack.func_77978_p() != null && stack.func_77978_p().func_82582_d()) stack.func_77982_d(null);
            return;
        }
        if (stack.func_77978_p() == null) stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74782_a("Fluid", fluid.writeToNBT(new NBTTagCompound()));
    }

    private static final class Handler implements IFluidHandlerItem, ICapabilityProvider {
        private final ItemStack container;

        Handler(ItemStack container) { this.container = container; }

        @Override
        public ItemStack getContainer() { return container; }

        @Override
        public int fill(FluidStack resource, boolean doFill) {
            if (resource == null || resource.amount <= 0 || container.func_190916_E() != 1) return 0;
            FluidStack there = getFluid(container);
            if (there != null && !there.isFluidEqual(resource)) return 0;
            int amount = Math.min(CAPACITY - (there == null ? 0 : there.amount), resource.amount);
            if (doFill && amount > 0) setFluid(container, new FluidStack(resource, amount + (there == null ? 0 : there.amount)));
            return amount;
        }

        @Override
        public FluidStack drain(FluidStack resource, boolean doDrain) {
            FluidStack there = getFluid(container);
            return resource == null || !resource.isFluidEqual(there) ? null : drain(resource.amount, doDrain);
        }

        @Override
        public FluidStack drain(int maxDrain, boolean doDrain) {
            FluidStack there = getFluid(container);
            if (there == null || maxDrain <= 0 || container.func_190916_E() != 1) return null;
            int amount = Math.min(maxDrain, there.amount);
            if (doDrain) setFluid(container, new FluidStack(there, there.amount - amount));
            return new FluidStack(there, amount);
        }

        @Override
        public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return capability == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY; }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
            return capability == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY ? (T) this : null;
        }
    }
}
