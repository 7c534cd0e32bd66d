// Stand-in for AE2's Grid: the network blocks joined by touching one another (the stand-in has no cables), with their services.
package appeng.me;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridCache;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IMachineSet;
import appeng.api.networking.crafting.ICraftingGrid;
import appeng.api.networking.energy.IEnergyGrid;
import appeng.api.networking.security.ISecurityGrid;
import appeng.api.networking.storage.IStorageGrid;
import appeng.me.cache.CraftingGridCache;
import appeng.me.cache.EnergyGridCache;
import appeng.me.cache.GridStorageCache;
import appeng.me.cache.SecurityCache;
import appeng.tile.grid.AENetworkTile;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public final class Grid implements IGrid {
    /** Counts changes of the network blocks in any world; a grid formed before the last change is formed again. */
    private static int changes;
    final int formedAt;
    private final List<AENetworkTile> tiles;
    private final EnergyGridCache energy = new EnergyGridCache(this);
    private final GridStorageCache storage = new GridStorageCache(this);
    private final SecurityCache security = new SecurityCache(this);
    private final CraftingGridCache crafting = new CraftingGridCache(this);

    private Grid(List<AENetworkTile> tiles) {
        this.formedAt = changes;
        this.tiles = tiles;
    }

    /** A network block was placed or removed. */
    public static void changed() { changes++; }

    static boolean current(Grid grid) { return grid != null && grid.formedAt == changes; }

    /** Forms the grid of the blocks touching this one, and of those touching them. */
    static Grid form(AENetworkTile start) {
        Set<AENetworkTile> found = new LinkedHashSet<>();
        Deque<AENetworkTile> open = new ArrayDeque<>();
        found.add(start);
        open.add(start);
        while (!open.isEmpty()) {
            AENetworkTile tile = open.poll();
            if (tile.func_145831_w() == null) continue;
            for (EnumFacing side : EnumFacing.field_82609_l) {
                TileEntity next = tile.func_145831_w().func_175625_s(tile.func_174877_v().func_177972_a(side));
                if (next instanceof AENetworkTile && found.add((AENetworkTile) next)) open.add((AENetworkTile) next);
            }
        }
        Grid grid = new Grid(new ArrayList<>(found));
        for (AENetworkTile tile : found) tile.node().grid = grid;
        return grid;
    }

    /** The network blocks of this grid. */
    public List<AENetworkTile> tiles() { return tiles; }

    /** The tiles of this grid of one class. */
    public <T> List<T> tiles(Class<T> c) {
        List<T> list = new ArrayList<>();
        for (AENetworkTile tile : tiles) if (c.isInstance(tile)) list.add(c.cast(tile));
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <C extends IGridCache> C getCache(Class<? extends IGridCache> iface) {
        if (iface == IEnergyGrid.class) return (C) energy;
        if (iface == IStorageGrid.class) return (C) storage;
        if (iface == ISecurityGrid.class) return (C) security;
        if (iface == ICraftingGrid.class) return (C) crafting;
        return null;
    }

    @Override
    public IMachineSet getMachines(Class<? extends IGridHost> c) {
        List<IGridNode> nodes = new ArrayList<>();
        for (AENetworkTile tile : tiles) if (tile.getClass() == c) nodes.add(tile.node());
        return nodes::iterator;
    }
}
