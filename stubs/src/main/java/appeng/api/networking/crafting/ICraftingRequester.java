// Stand-in for AE2's ICraftingRequester: a machine that asks its grid to craft and takes the results.
package appeng.api.networking.crafting;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionHost;
import appeng.api.storage.data.IAEItemStack;
import com.google.common.collect.ImmutableSet;

public interface ICraftingRequester extends IActionHost {
    ImmutableSet<ICraftingLink> getRequestedJobs();

    /** Takes crafted items; gives back what it could not take, or null. */
    IAEItemStack injectCraftedItems(ICraftingLink link, IAEItemStack items, Actionable mode);

    void jobStateChange(ICraftingLink link);
}
