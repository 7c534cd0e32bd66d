/*
 * Crafting result slot for one tab of a ContainerTabHHI. Enabling, taking and placing are each
 * gated by the container's current tab matching tabId, on top of the usual SlotCrafting behaviour.
 */
package ru.cyvalin.slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.SlotCrafting;
import net.minecraft.item.ItemStack;

import ru.cyvalin.container.items.ContainerTabHHI;

public class SlotTabCrafting extends SlotCrafting {

    private final ContainerTabHHI<? extends IInventory> container;
    private final int tabId;

    public SlotTabCrafting(EntityPlayer player, InventoryCrafting craftingInventory, IInventory inventoryIn, int slotIndex, int xPosition, int yPosition, ContainerTabHHI<? extends IInventory> container, int tabId) {
        super(player, craftingInventory, inventoryIn, slotIndex, xPosition, yPosition);
        this.container = container;
        this.tabId = tabId;
    }

    @Override
    public boolean func_111238_b() {
        return this.container.getCurrentTab() == this.tabId;
    }

    public boolean func_82869_a(EntityPlayer player) {
        // Taking the crafted result is refused while another tab is current, so no output can be
        // pulled from a grid on a hidden tab.
        return this.container.getCurrentTab() == this.tabId;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return super.func_75214_a(stack) && this.func_111238_b();
    }
}
