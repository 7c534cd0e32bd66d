// Stand-in for Forge's FluidRegistry: fluids by name, water first.
package net.minecraftforge.fluids;

import java.util.LinkedHashMap;
import java.util.Map;

public class FluidRegistry {
    private static final Map<String, Fluid> FLUIDS = new LinkedHashMap<>();
    /**
     * Only water is registered up front; Forge also registers lava.
     */
    public static final Fluid WATER = register(new Fluid("water", null, null));

    private static Fluid register(Fluid fluid) {
        FLUIDS.put(fluid.getName(), fluid);
        return fluid;
    }

    public static boolean registerFluid(Fluid fluid) {
        if (FLUIDS.containsKey(fluid.getName())) return false;
        register(fluid);
        return true;
    }

    public static Fluid getFluid(String name) { return FLUIDS.get(name); }

    public static boolean isFluidRegistered(String name) { return FLUIDS.containsKey(name); }
}
