// Stand-in for Minecraft's InventoryCraftResult: the one-slot inventory a crafting result shows in.
package net.minecraft.inventory;

public class InventoryCraftResult extends InventoryBasic {
    public InventoryCraftResult() { super("Result", false, 1); }
}
