// Stand-in for AE2's GridNode: a network block's node; its grid is formed again after any network block changes; active while the grid has power.
package appeng.me;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.energy.IEnergyGrid;
import appeng.me.cache.EnergyGridCache;
import appeng.tile.grid.AENetworkTile;

public final class GridNode implements IGridNode {
    private final AENetworkTile host;
    Grid grid;

    public GridNode(AENetworkTile host) { this.host = host; }

    @Override
    public IGrid getGrid() {
        if (!Grid.current(grid)) Grid.form(host);
        return grid;
    }

    @Override
    public IGridHost getMachine() { return host; }

    @Override
    public boolean isActive() {
        EnergyGridCache energy = getGrid().getCache(IEnergyGrid.class);
        return !host.func_145837_r() && energy.getStoredPower() > 0;
    }
}
