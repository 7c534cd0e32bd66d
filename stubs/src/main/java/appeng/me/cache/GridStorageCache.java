// Stand-in for AE2's GridStorageCache: the grid's items are those of its drives; items go into the first drive with room.
package appeng.me.cache;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.storage.data.IItemList;
import appeng.me.Grid;
import appeng.tile.storage.TileDrive;
import appeng.util.item.ItemList;

public final class GridStorageCache implements IStorageGrid, IMEMonitor<IAEItemStack> {
    private final Grid grid;

    public GridStorageCache(Grid grid) { this.grid = grid; }

    /**
     * The channel is ignored and the item store is always returned; AE2 keeps a separate monitor
     * for each storage channel.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> IMEMonitor<T> getInventory(IStorageChannel<T> channel) { return (IMEMonitor<T>) this; }

    @Override
    public IAEItemStack injectItems(IAEItemStack input, Actionable type, IActionSource src) {
        long left = input.getStackSize();
        for (TileDrive drive : grid.tiles(TileDrive.class)) {
            long n = Math.min(left, drive.capacity - drive.storedCount());
            if (n <= 0) continue;
            if (type == Actionable.MODULATE) drive.items.add(input.copy().setStackSize(n));
            left -= n;
        }
        return left == 0 ? null : input.copy().setStackSize(left);
    }

    @Override
    public IAEItemStack extractItems(IAEItemStack request, Actionable mode, IActionSource src) {
        long taken = 0;
        for (TileDrive drive : grid.tiles(TileDrive.class)) {
            IAEItemStack stored = drive.items.findPrecise(request);
            if (stored == null) continue;
            long n = Math.min(request.getStackSize() - taken, stored.getStackSize());
            if (mode == Actionable.MODULATE) {
                stored.setStackSize(stored.getStackSize() - n);
                drive.items.prune();
            }
            taken += n;
        }
        return taken == 0 ? null : request.copy().setStackSize(taken);
    }

    @Override
    public IItemList<IAEItemStack> getStorageList() {
        ItemList all = new ItemList();
        for (TileDrive drive : grid.tiles(TileDrive.class)) for (IAEItemStack s : drive.items) all.add(s);
        return all;
    }
}
