// Stand-in for AE2's MultiCraftingTracker: one crafting job per numbered request of a machine; a new one only when the last has ended.
package appeng.helpers;

import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingGrid;
import appeng.api.networking.crafting.ICraftingLink;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.security.IActionSource;
import appeng.api.storage.data.IAEItemStack;
import appeng.me.cache.CraftingGridCache;
import appeng.util.InventoryAdaptor;
import com.google.common.collect.ImmutableSet;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class MultiCraftingTracker {
    private final ICraftingRequester owner;
    private final ICraftingLink[] links;

    public MultiCraftingTracker(ICraftingRequester owner, int size) {
        this.owner = owner;
        this.links = new ICraftingLink[size];
    }

    /** Asks the grid to craft that many of the item for request x; false while its last job runs or when the grid cannot craft it. */
    public boolean handleCrafting(int x, long itemToCraft, IAEItemStack ais, InventoryAdaptor d, World w, IGrid g, ICraftingGrid cg, IActionSource mySrc) {
        if (ais == null || itemToCraft <= 0 || !(cg instanceof CraftingGridCache)) return false;
        if (links[x] != null && !links[x].isDone() && !links[x].isCanceled()) return false;
        IAEItemStack request = ais.copy().setStackSize(itemToCraft);
        links[x] = ((CraftingGridCache) cg).submitJob(request, owner, mySrc);
        return links[x] != null;
    }

    public ImmutableSet<ICraftingLink> getRequestedJobs() {
        ImmutableSet.Builder<ICraftingLink> set = ImmutableSet.builder();
        for (ICraftingLink link : links) if (link != null) set.add(link);
        return set.build();
    }

    /** A job ended: its request is free again. */
    public void jobStateChange(ICraftingLink link) {
        for (int i = 0; i < links.length; i++) if (links[i] == link) links[i] = null;
    }

    /** The stand-in's jobs are not saved with the world: nothing to write or read. */
    public void writeToNBT(NBTTagCompound extra) { }

    public void readFromNBT(NBTTagCompound extra) { }
}
