// Stand-in for IC2's ElectricItem: the access point to the electric item manager.
package ic2.api.item;

import ic2.core.item.ElectricItemManager;

public final class ElectricItem {
    public static IElectricItemManager manager = new ElectricItemManager();

    private ElectricItem() { }
}
