// Stand-in for AE2's drive: holds items for its grid, up to a count of items (4096 unless set).
package appeng.tile.storage;

import appeng.api.storage.data.IAEItemStack;
import appeng.tile.grid.AENetworkTile;
import appeng.util.item.ItemList;

public class TileDrive extends AENetworkTile {
    public final ItemList items = new ItemList();
    /** Host: how many items it holds at most. */
    public long capacity = 4096;

    public long storedCount() {
        long n = 0;
        for (IAEItemStack s : items) n += s.getStackSize();
        return n;
    }
}
