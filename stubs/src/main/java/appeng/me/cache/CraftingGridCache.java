// Stand-in for AE2's CraftingGridCache: crafts by the patterns of the grid's interfaces; a job takes its ingredients from storage at once and hands the results to its requester at the end of the next world tick.
package appeng.me.cache;

import java.util.ArrayList;
import java.util.List;

import appeng.api.config.Actionable;
import appeng.api.networking.crafting.ICraftingGrid;
import appeng.api.networking.crafting.ICraftingLink;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.security.IActionSource;
import appeng.api.storage.data.IAEItemStack;
import appeng.me.Grid;
import appeng.tile.misc.TileInterface;
import appeng.util.item.AEItemStack;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class CraftingGridCache implements ICraftingGrid {
    private static final List<Job> RUNNING = new ArrayList<>();

    static {
        MinecraftForge.EVENT_BUS.register(CraftingGridCache.class);
    }

    private final Grid grid;

    public CraftingGridCache(Grid grid) { this.grid = grid; }

    /** Starts crafting at least the requested count; null when no pattern makes it or storage lacks the ingredients. */
    public ICraftingLink submitJob(IAEItemStack request, ICraftingRequester requester, IActionSource src) {
        for (TileInterface iface : grid.tiles(TileInterface.class)) {
            for (TileInterface.Pattern pattern : iface.patterns) {
                AEItemStack output = AEItemStack.fromItemStack(pattern.output);
                if (output == null || !output.isSameType(request)) continue;
                long times = (request.getStackSize() + output.getStackSize() - 1) / output.getStackSize();
                for (ItemStack input : pattern.inputs) {
                    IAEItemStack need = AEItemStack.fromItemStack(input).setStackSize(input.func_190916_E() * times);
                    IAEItemStack got = grid.<GridStorageCache>getCache(appeng.api.networking.storage.IStorageGrid.class).extractItems(need, Actionable.SIMULATE, src);
                    if (got == null || got.getStackSize() < need.getStackSize()) return null;
                }
                for (ItemStack input : pattern.inputs) {
                    grid.<GridStorageCache>getCache(appeng.api.networking.storage.IStorageGrid.class)
                            .extractItems(AEItemStack.fromItemStack(input).setStackSize(input.func_190916_E() * times), Actionable.MODULATE, src);
                }
                Job job = new Job(grid, requester, output.setStackSize(output.getStackSize() * times), src);
                RUNNING.add(job);
                return job;
            }
        }
        return null;
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        for (Job job : new ArrayList<>(RUNNING)) {
            if (job.started) job.finish();
            else job.started = true;
        }
    }

    /** A running job: its results go to the requester, what it cannot take back into storage. */
    private static final class Job implements ICraftingLink {
        private final Grid grid;
        private final ICraftingRequester requester;
        private final IAEItemStack output;
        private final IActionSource src;
        private boolean started;
        private boolean done;

        Job(Grid grid, ICraftingRequester requester, IAEItemStack output, IActionSource src) {
            this.grid = grid;
            this.requester = requester;
            this.output = output;
            this.src = src;
        }

        void finish() {
            RUNNING.remove(this);
            IAEItemStack left = requester.injectCraftedItems(this, output.copy(), Actionable.MODULATE);
            if (left != null && left.getStackSize() > 0) grid.<GridStorageCache>getCache(appeng.api.networking.storage.IStorageGrid.class).injectItems(left, Actionable.MODULATE, src);
            done = true;
            requester.jobStateChange(this);
        }

        @Override
        public boolean isDone() { return done; }

        /**
         * Jobs here can never be canceled, unlike AE2's crafting links.
         */
        @Override
        public boolean isCanceled() { return false; }
    }
}
