// Stand-in for Forge's CapabilityDispatcher: asks the attached providers in turn.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.EnumFacing;

/**
 * Lacks the INBTSerializable support of Forge's dispatcher, so providers' data is not saved
 * through it.
 */
public class CapabilityDispatcher implements ICapabilityProvider {
    private final List<ICapabilityProvider> providers;

    public CapabilityDispatcher(List<ICapabilityProvider> providers) { this.providers = new ArrayList<>(providers); }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        for (ICapabilityProvider p : providers) if (p.hasCapability(capability, facing)) return true;
        return false;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        for (ICapabilityProvider p : providers) {
            T t = p.getCapability(capability, facing);
            if (t != null) return t;
        }
        return null;
    }
}
