/*
 * Container that opens over a held HandHeldCompositeSaber inventory, places the player's slots at
 * offset 223, and turns numbered client events into enchantment edits on that inventory after the
 * superclass has seen each event.
 */
package ru.cyvalin.container.items;

import ic2.core.item.ContainerHandHeldInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;

import ru.cyvalin.items.inv.HandHeldCompositeSaber;

public class ContainerCompositeSaber extends ContainerHandHeldInventory<HandHeldCompositeSaber>
{
    public ContainerCompositeSaber(EntityPlayer player, HandHeldCompositeSaber inventory)
    {
        super(inventory);
        this.addPlayerInventorySlots(player, 223);
    }

	@Override
	public void onContainerEvent(String event) {
		super.onContainerEvent(event);
		// Events "1" to "8" come in pairs for the same enchantment, odd raising its level by one
		// and even lowering it by one; "9" to "12" toggle those four enchantments in the same
		// order; any other string changes nothing.
		switch( event ) {
			case "1": base.changeEnchLevel(Enchantments.field_185304_p, 1); break;
			case "2": base.changeEnchLevel(Enchantments.field_185304_p, -1); break;
			case "3": base.changeEnchLevel(Enchantments.field_185302_k, 1); break;
			case "4": base.changeEnchLevel(Enchantments.field_185302_k, -1); break;
			case "5": base.changeEnchLevel(Enchantments.field_180313_o, 1); break;
			case "6": base.changeEnchLevel(Enchantments.field_180313_o, -1); break;
			case "7": base.changeEnchLevel(Enchantments.field_77334_n, 1); break;
			case "8": base.changeEnchLevel(Enchantments.field_77334_n, -1); break;
			case "9": base.toggleEnchant(Enchantments.field_185304_p); break;
			case "10": base.toggleEnchant(Enchantments.field_185302_k); break;
			case "11": base.toggleEnchant(Enchantments.field_180313_o); break;
			case "12": base.toggleEnchant(Enchantments.field_77334_n); break;
		}
	}

}
