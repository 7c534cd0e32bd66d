// Stand-in for AE2's AENetworkTile: a network block with a grid node; placing or removing one re-forms the grids.
package appeng.tile.grid;

import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.security.IActionHost;
import appeng.api.util.AEPartLocation;
import appeng.me.Grid;
import appeng.me.GridNode;
import appeng.tile.AEBaseTile;

public class AENetworkTile extends AEBaseTile implements IGridHost, IActionHost {
    private final GridNode node = new GridNode(this);

    public GridNode node() { return node; }

    @Override
    public IGridNode getGridNode(AEPartLocation dir) { return node; }

    @Override
    public IGridNode getActionableNode() { return node; }

    @Override
    public void onLoad() { Grid.changed(); }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        Grid.changed();
    }

    @Override
    public void onChunkUnload() { Grid.changed(); }
}
