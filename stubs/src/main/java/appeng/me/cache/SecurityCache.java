// Stand-in for AE2's SecurityCache: the grid's security station gives the network key, the owner and the permissions.
package appeng.me.cache;

import java.util.List;

import appeng.api.config.SecurityPermissions;
import appeng.api.networking.security.ISecurityGrid;
import appeng.me.Grid;
import appeng.tile.misc.TileSecurityStation;

public final class SecurityCache implements ISecurityGrid {
    private final Grid grid;

    public SecurityCache(Grid grid) { this.grid = grid; }

    private TileSecurityStation station() {
        List<TileSecurityStation> stations = grid.tiles(TileSecurityStation.class);
        return stations.size() == 1 ? stations.get(0) : null;
    }

    @Override
    public boolean isAvailable() { return station() != null; }

    @Override
    public boolean hasPermission(int playerID, SecurityPermissions perm) {
        TileSecurityStation station = station();
        return station != null && station.hasPermission(playerID, perm);
    }

    @Override
    public int getOwner() { return isAvailable() ? station().getOwner() : -1; }

    /** The network key, or -1 without a security station. */
    public long getSecurityKey() { return isAvailable() ? station().getLocatableSerial() : -1L; }
}
