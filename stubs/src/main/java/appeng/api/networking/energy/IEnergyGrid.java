// Stand-in for AE2's IEnergyGrid: the power stored in a grid.
package appeng.api.networking.energy;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.IGridCache;

public interface IEnergyGrid extends IGridCache {
    /** Takes up to that much AE power; gives back what was (or would be) taken. */
    double extractAEPower(double amt, Actionable mode, PowerMultiplier usePowerMultiplier);
}
