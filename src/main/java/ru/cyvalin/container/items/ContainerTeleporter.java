/*
 * Container over a held HandHeldTeleporter inventory that places the player's slots at offset 223
 * and, after the superclass handles each event, calls playSoundOrMute on event "1".
 */
package ru.cyvalin.container.items;

import ic2.core.item.ContainerHandHeldInventory;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.items.inv.HandHeldTeleporter;

public class ContainerTeleporter extends ContainerHandHeldInventory<HandHeldTeleporter> {
	
	public ContainerTeleporter(EntityPlayer player, HandHeldTeleporter inventory) {
        super(inventory);
        this.addPlayerInventorySlots(player, 223);
    }
	
	@Override
	public void onContainerEvent(String event) {
		super.onContainerEvent(event);
		if( event.equals("1") ) {
			base.playSoundOrMute();
		}
	}

}
