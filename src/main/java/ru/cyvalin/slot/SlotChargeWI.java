package ru.cyvalin.slot;

import ic2.api.item.ElectricItem;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import ru.cyvalin.container.items.ContainerTabHHI;

public class SlotChargeWI extends SlotTab {
    public int tier;

    public SlotChargeWI(IInventory inventory, int index, int xPosition, int yPosition, int tier, ContainerTabHHI<? extends IInventory> container, int tabId) {
        super(inventory, index, xPosition, yPosition, container, tabId);
        this.tier = tier;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Simulates charging with unlimited energy at this tier, and only while its tab is current.
        return ElectricItem.manager.charge(stack, Double.POSITIVE_INFINITY, this.tier, true, true) > 0.0D && this.func_111238_b();
    }
}
