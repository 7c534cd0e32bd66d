// Stand-in for AE2's energy cell: AE power for its grid; placed full (the host has no power source for it).
package appeng.tile.networking;

import appeng.tile.grid.AENetworkTile;

public class TileEnergyCell extends AENetworkTile {
    /** Host: the AE power held. */
    public double power = 200000;
}
