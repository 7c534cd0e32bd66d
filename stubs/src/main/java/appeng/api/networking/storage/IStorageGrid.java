// Stand-in for AE2's IStorageGrid: a grid's stored contents, by storage channel.
package appeng.api.networking.storage;

import appeng.api.networking.IGridCache;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.IStorageChannel;

public interface IStorageGrid extends IGridCache {
    <T> IMEMonitor<T> getInventory(IStorageChannel<T> channel);
}
