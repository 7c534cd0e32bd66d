// Stand-in for AE2's IMEMonitor: a network's store of one channel, to put into and take out of.
package appeng.api.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.storage.data.IItemList;

public interface IMEMonitor<T> {
    /** Stores what fits; gives back the rest, or null when all fit. */
    T injectItems(T input, Actionable type, IActionSource src);

    /** Takes up to the request's size; gives back what was taken, or null. */
    T extractItems(T request, Actionable mode, IActionSource src);

    /** A copy of what is stored. */
    IItemList<T> getStorageList();
}
