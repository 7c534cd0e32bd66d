// Stand-in for IC2's FluidName: IC2's own fluids, registered with Forge under IC2's names.
package ic2.core.ref;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

public enum FluidName {
    distilled_water,
    uu_matter;

    private final Fluid instance;

    FluidName() {
        String name = "ic2" + name();
        if (!FluidRegistry.isFluidRegistered(name)) FluidRegistry.registerFluid(new Fluid(name, null, null));
        this.instance = FluidRegistry.getFluid(name);
    }

    public Fluid getInstance() { return instance; }
}
