// Stand-in for AE2's IGridHost: a machine with a grid node.
package appeng.api.networking;

import appeng.api.util.AEPartLocation;

public interface IGridHost {
    IGridNode getGridNode(AEPartLocation dir);
}
