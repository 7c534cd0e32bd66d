/*
 * Binds an IC2 slot to one tab of a ContainerTab. The slot counts as enabled, takeable, accessible
 * and able to accept items only while the container's current tab equals the slot's tabId.
 */
package ru.cyvalin.slot;

import ic2.core.block.invslot.InvSlot;
import ic2.core.slot.SlotInvSlot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import ru.cyvalin.container.ContainerTab;

public class InvSlotTab extends SlotInvSlot implements ITrustedSlot {

    private final ContainerTab<? extends IInventory> container;
    /**
     * Example: with tabId 2 and current tab 0, every check returns false; switching the container
     * to tab 2 makes them all true.
     */
    private final int tabId;

    public InvSlotTab(InvSlot invSlot, int index, int x, int y, ContainerTab<? extends IInventory> container, int tabId) {
        super(invSlot, index, x, y);
        this.container = container;
        this.tabId = tabId;
    }

    @Override
    public boolean canAccess(EntityPlayer player) {
        return this.container.getCurrentTab() == this.tabId;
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
        // Item validity needs both the base slot's rule and the tab match.
        return super.func_75214_a(stack) && this.func_111238_b();
    }
}
