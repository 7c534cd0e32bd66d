// Stand-in for AE2's ICraftingGrid: a grid's autocrafting.
package appeng.api.networking.crafting;

import appeng.api.networking.IGridCache;

public interface ICraftingGrid extends IGridCache {
}
