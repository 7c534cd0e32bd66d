// Stand-in for AE2's TileWireless: a wireless access point, reaching a range (16 blocks unless set) while its grid is powered.
package appeng.tile.networking;

import appeng.api.implementations.tiles.IWirelessAccessPoint;
import appeng.api.util.DimensionalCoord;
import appeng.tile.grid.AENetworkTile;

public class TileWireless extends AENetworkTile implements IWirelessAccessPoint {
    /** Host: the reach, in blocks. */
    public double range = 16;

    @Override
    public DimensionalCoord getLocation() { return new DimensionalCoord(this); }

    @Override
    public double getRange() { return range; }

    @Override
    public boolean isActive() { return node().isActive(); }
}
