// Stand-in for AE2's EnergyGridCache: the grid's power is what its energy cells hold; taking power drains them in turn.
package appeng.me.cache;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.energy.IEnergyGrid;
import appeng.me.Grid;
import appeng.tile.networking.TileEnergyCell;

public final class EnergyGridCache implements IEnergyGrid {
    private final Grid grid;

    public EnergyGridCache(Grid grid) { this.grid = grid; }

    /**
     * Power here is only what the energy cells hold; AE2's cache also counts the grid's other
     * power storage, such as controllers.
     */
    public double getStoredPower() {
        double stored = 0;
        for (TileEnergyCell cell : grid.tiles(TileEnergyCell.class)) stored += cell.power;
        return stored;
    }

    @Override
    public double extractAEPower(double amt, Actionable mode, PowerMultiplier usePowerMultiplier) {
        double wanted = amt * usePowerMultiplier.multiplier;
        double taken = 0;
        for (TileEnergyCell cell : grid.tiles(TileEnergyCell.class)) {
            double part = Math.min(cell.power, wanted - taken);
            if (mode == Actionable.MODULATE) cell.power -= part;
            taken += part;
        }
        return taken / usePowerMultiplier.multiplier;
    }
}
