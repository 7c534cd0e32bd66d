/*
 * Gives a TileBasicWirelessReceiver screen player slots for a 195-pixel GUI from the
 * full-inventory base, then a charge slot and a discharge slot stacked at x=50; only the base
 * fields are synced.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.receivers.TileBasicWirelessReceiver;

public class ContainerWirelessReceiver extends ContainerFullInv<TileBasicWirelessReceiver> {
	
	public ContainerWirelessReceiver(EntityPlayer player,
			TileBasicWirelessReceiver tileEntity) {
		super(player, tileEntity, 195);
		func_75146_a(new SlotInvSlot(tileEntity.chargeSlot, 0, 50, 17));
		func_75146_a(new SlotInvSlot(tileEntity.dischargeSlot, 0, 50, 53));

	}

}
