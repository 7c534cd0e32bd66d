/*
 * Gives a TileBasicWirelessSender screen its slots and synced state: player slots for a 195-pixel
 * GUI from the full-inventory base, then a discharge slot and a coordinate slot side by side at
 * y=34.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.senders.TileBasicWirelessSender;

public class ContainerWirelessSender extends ContainerFullInv<TileBasicWirelessSender> {

	public ContainerWirelessSender(EntityPlayer player,
			TileBasicWirelessSender tileEntity) {
		super(player, tileEntity, 195);
		func_75146_a(new SlotInvSlot(tileEntity.dischargeSlot, 0, 48, 34));
		func_75146_a(new SlotInvSlot(tileEntity.coordSlot, 0, 125, 34));
	}
	
	@Override
	public java.util.List<String> getNetworkedFields() {
		List<String> ret = super.getNetworkedFields();
		// Both names follow the parent's, keeping its synced fields.
		ret.add("isWirelessActive");
		ret.add("destPos");
		return ret;
	}

}
