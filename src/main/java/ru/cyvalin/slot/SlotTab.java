/*
 * Plain inventory slot that is shown and usable only while its ContainerTabHHI's current tab
 * equals tabId; SlotChargeWI builds on it.
 */
package ru.cyvalin.slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import ru.cyvalin.container.items.ContainerTabHHI;

public class SlotTab extends Slot {

    private final ContainerTabHHI<? extends IInventory> container;
    private final int tabId;

    public SlotTab(IInventory inventoryIn, int index, int xPosition, int yPosition, ContainerTabHHI<? extends IInventory> container, int tabId) {
        super(inventoryIn, index, xPosition, yPosition);
        this.container = container;
        this.tabId = tabId;
    }


    @Override
    public boolean func_111238_b() {
        return this.container.getCurrentTab() == this.tabId;
    }

    public boolean func_82869_a(EntityPlayer player) {
        return this.container.getCurrentTab() == this.tabId;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Placement needs both the ordinary Slot check and the tab match, so a slot on a hidden
        // tab refuses items even when the inventory would take them.
        return super.func_75214_a(stack) && this.func_111238_b();
    }
}
