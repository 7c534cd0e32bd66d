package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.IC2;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import ru.cyvalin.slot.ITrustedSlot;

/**
 * Базовый контейнер с поддержкой вкладок
 */
public abstract class ContainerTab<T extends IInventory> extends ContainerFullInv<T> {

    /**
     * Starts on tab 0 and changes only through onContainerEvent.
     */
    private int currentTab = 0;

    public ContainerTab(EntityPlayer player, T base, int height) {
        super(player, base, height);
    }

    public ContainerTab(EntityPlayer player, T base, int width, int height) {
        super(player, base, width, height);
    }

    @Override
    public void onContainerEvent(String event) {

        if (event.startsWith("switch_tab_")) {

            final String prefix = "switch_tab_";
            // Parses the text after the prefix, so "switch_tab_2" gives tab 2; a non-numeric
            // suffix makes parseInt throw.
            int newTab = Integer.parseInt(
                    event.substring(prefix.length())
            );

            // Sends the field only on a real change, which avoids a packet for a repeated request.
            if (newTab != currentTab) {
                currentTab = newTab;
                IC2.network.get(true)
                        .sendContainerField(this, "currentTab");
            }
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public ItemStack func_184996_a(
            int slotId,
            int dragType,
            ClickType clickType,
            EntityPlayer player) {

        // Ids outside the slot list, such as -999 for clicks outside the window, skip these checks
        // and go straight to the normal handling.
        if (slotId >= 0 && slotId < this.field_75151_b.size()) {

            Slot slot = this.field_75151_b.get(slotId);

            // A slot that reports itself disabled takes no click.
            if (!slot.func_111238_b()) {
                return ItemStack.field_190927_a;
            }

            // Trusted slots also check access for the clicking player.
            if (slot instanceof ITrustedSlot) {
                if (!((ITrustedSlot) slot).canAccess(player)) {
                    return ItemStack.field_190927_a;
                }
            }
        }

        return super.func_184996_a(slotId, dragType, clickType, player);
    }
}
