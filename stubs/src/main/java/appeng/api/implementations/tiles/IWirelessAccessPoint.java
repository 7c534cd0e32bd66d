// Stand-in for AE2's IWirelessAccessPoint: a network's wireless reach from one place.
package appeng.api.implementations.tiles;

import appeng.api.util.DimensionalCoord;

public interface IWirelessAccessPoint {
    DimensionalCoord getLocation();

    double getRange();

    boolean isActive();
}
