// Stand-in for IC2's Fluids component: named tanks of a tile block, some open to filling or draining from outside, saved with the tile and offered as its fluid handler.
package ic2.core.block.comp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import ic2.core.block.TileEntityBlock;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class Fluids extends TileEntityComponent {
    private final List<InternalFluidTank> tanks = new ArrayList<>();

    public Fluids(TileEntityBlock parent) { super(parent); }

    public static Predicate<Fluid> fluidPredicate(Fluid... fluids) {
        Set<Fluid> set = new HashSet<>(Arrays.asList(fluids));
        return set::contains;
    }

    public InternalFluidTank addTank(String name, int capacity) { return addTank(name, capacity, f -> true); }

    public InternalFluidTank addTank(String name, int capacity, Predicate<Fluid> acceptedFluids) {
        return addTank(new InternalFluidTank(name, capacity, acceptedFluids, true, true));
    }

    /** A tank filled from outside and drained only from within. */
    public InternalFluidTank addTankInsert(String name, int capacity) { return addTankInsert(name, capacity, f -> true); }

    public InternalFluidTank addTankInsert(String name, int capacity, Predicate<Fluid> acceptedFluids) {
        return addTank(new InternalFluidTank(name, capacity, acceptedFluids, true, false));
    }

    /** A tank drained from outside and filled only from within. */
    public InternalFluidTank addTankExtract(String name, int capacity) {
        return addTank(new InternalFluidTank(name, capacity, f -> true, false, true));
    }

    private InternalFluidTank addTank(InternalFluidTank tank) {
        tanks.add(tank);
        return tank;
    }

    public Iterable<InternalFluidTank> getAllTanks() { return tanks; }

    @Override
    public void readFromNbt(NBTTagCompound nbt) {
        for (InternalFluidTank tank : tanks) {
            if (nbt.func_74764_b(tank.name)) tank.readFromNBT(nbt.func_74775_l(tank.name));
        }
    }

    @Override
    public NBTTagCompound writeToNbt() {
        NBTTagCompound nbt = new NBTTagCompound();
        for (InternalFluidTank tank : tanks) nbt.func_74782_a(tank.name, tank.writeToNBT(new NBTTagCompound()));
        return nbt;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> cap, EnumFacing side) {
        return cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY && !tanks.isEmpty() ? (T) handler : null;
    }

    /** All tanks as one handler: fills the first open to filling that takes, drains the first open to draining that gives. */
    private final IFluidHandler handler = new IFluidHandler() {
        @Override
        public int fill(FluidStack resource, boolean doFill) {
            for (InternalFluidTank tank : tanks) {
                int n = tank.insertable ? tank.fill(resource, doFill) : 0;
                if (n > 0) return n;
            }
            return 0;
        }

        @Override
        public FluidStack drain(FluidStack resource, boolean doDrain) {
            for (InternalFluidTank tank : tanks) {
                FluidStack out = tank.extractable ? tank.drain(resource, doDrain) : null;
                if (out != null) return out;
            }
            return null;
        }

        @Override
        public FluidStack drain(int maxDrain, boolean doDrain) {
            for (InternalFluidTank tank : tanks) {
                FluidStack out = tank.extractable ? tank.drain(maxDrain, doDrain) : null;
                if (out != null) return out;
            }
            return null;
        }
    };

    /**
     * A named tank that takes only the fluids its predicate accepts. Its tile fills and drains it
     * freely; whether others may fill or drain it is kept apart and holds for the tile's handler.
     */
    public static class InternalFluidTank extends FluidTank {
        private final String name;
        private final Predicate<Fluid> acceptedFluids;
        private final boolean insertable;
        private final boolean extractable;

        protected InternalFluidTank(String name, int capacity, Predicate<Fluid> acceptedFluids, boolean canFill, boolean canDrain) {
            super(capacity);
            this.name = name;
            this.acceptedFluids = acceptedFluids;
            this.insertable = canFill;
            this.extractable = canDrain;
        }

        public String getIdentifier() { return name; }

        public boolean acceptsFluid(Fluid fluid) { return fluid != null && acceptedFluids.test(fluid); }

        @Override
        public boolean canFillFluidType(FluidStack fluid) { return fluid != null && acceptsFluid(fluid.getFluid()); }

        @Override
        public int fillInternal(FluidStack resource, boolean doFill) {
            return resource == null || !acceptsFluid(resource.getFluid()) ? 0 : super.fillInternal(resource, doFill);
        }
    }
}
