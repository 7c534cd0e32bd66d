/*
 * Adds tab switching to handheld-inventory containers. A client event "switch_tab_N" sets
 * currentTab and sends it by field name only when it changes, and clicks on slots that report
 * themselves disabled return an empty stack without reaching the superclass.
 */
package ru.cyvalin.container.items;

import ic2.core.IC2;
import ic2.core.item.ContainerHandHeldInventory;
import ic2.core.item.tool.HandHeldInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerTabHHI<T extends HandHeldInventory> extends ContainerHandHeldInventory<T> {
	
	private int currentTab = 0;
	
	public ContainerTabHHI(T base) {
		super(base);
	}
	
	public int getCurrentTab() {
		return currentTab;
	}
	
	@Override
	public void onContainerEvent(String event) {
		if( event.startsWith("switch_tab_") ) {
			// The suffix must be an integer: "switch_tab_1" gives 1, and anything non-numeric
			// makes parseInt throw.
			int newTab = Integer.parseInt(event.substring("switch_tab_".length()));
			if( newTab != this.currentTab ) {
				this.currentTab = newTab;
				IC2.network.get(true).sendContainerField(this, "currentTab");
			}
		}
	}
	
	// Clicks on disabled slots (hidden tabs) are ignored
	@Override
	public ItemStack func_184996_a(int index, int mousebutton, ClickType modifier, EntityPlayer player) {
		// Indexes outside the slot list, such as clicks outside the window, skip the check and go
		// straight to the superclass.
		if( index >= 0 && index < field_75151_b.size() ) {
			Slot slot = field_75151_b.get(index);
			if( !(slot.func_111238_b()) ) return ItemStack.field_190927_a;
		}
		return super.func_184996_a(index, mousebutton, modifier, player);
	}
}
