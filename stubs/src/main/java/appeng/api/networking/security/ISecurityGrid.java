// Stand-in for AE2's ISecurityGrid: a grid's owner and the players' permissions, from its security station.
package appeng.api.networking.security;

import appeng.api.config.SecurityPermissions;
import appeng.api.networking.IGridCache;

public interface ISecurityGrid extends IGridCache {
    /** The grid has one security station. */
    boolean isAvailable();

    boolean hasPermission(int playerID, SecurityPermissions perm);

    /** The owner's player id, or -1. */
    int getOwner();
}
