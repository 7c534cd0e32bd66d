/*
 * Gives a TileWirelessPumpCoords screen the chunk pump's slot layout plus a coordinate slot under
 * the container slot, on a 173-pixel GUI whose player slots come from the full-inventory base;
 * four tile fields join the networked list.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.TileWirelessPumpCoords;

public class ContainerWirelessPumpCoords extends ContainerFullInv<TileWirelessPumpCoords> {
	public ContainerWirelessPumpCoords(EntityPlayer player, TileWirelessPumpCoords tileEntity) {
		super(player, tileEntity, 173);
		func_75146_a(new SlotInvSlot(tileEntity.containerSlot, 0, 99, 17));
		func_75146_a(new SlotInvSlot(tileEntity.dischargeSlot, 0, 8, 39));
        func_75146_a(new SlotInvSlot(tileEntity.outputSlot, 0, 132, 34));
		func_75146_a(new SlotInvSlot(tileEntity.coordSlot, 0, 99, 68));
		// One GUI slot per upgrade slot, 18 pixels apart from y=16; with four upgrade slots the
		// last sits at y=70.
		for (int i = 0; i < tileEntity.upgradeSlot.size(); i++) {
            func_75146_a(new SlotInvSlot(tileEntity.upgradeSlot, i, 153, 16 + i * 18));
        }
	}
	
	public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("isActive");
        ret.add("fluidTank");
        ret.add("guiProgress");
        ret.add("sentLiquidAmount");
        return ret;
    }
}
