// Stand-in for AE2's IGridCache: one of a grid's services (storage, energy, security, crafting).
package appeng.api.networking;

public interface IGridCache {
}
