/*
 * Gives a TileWirelessPumpChunk screen its slots and synced state: the full-inventory base adds
 * the player's slots for a 173-pixel GUI, then come the container, discharge and output slots,
 * then one GUI slot per upgrade slot in a column at x=153.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.TileWirelessPumpChunk;

public class ContainerWirelessPumpChunk extends ContainerFullInv<TileWirelessPumpChunk> {
	public ContainerWirelessPumpChunk(EntityPlayer player, TileWirelessPumpChunk tileEntity) {
		super(player, tileEntity, 173);
		func_75146_a(new SlotInvSlot(tileEntity.containerSlot, 0, 99, 17));
		func_75146_a(new SlotInvSlot(tileEntity.dischargeSlot, 0, 8, 39));
        func_75146_a(new SlotInvSlot(tileEntity.outputSlot, 0, 132, 34));
		for (int i = 0; i < tileEntity.upgradeSlot.size(); i++) {
            // Rows are 18 pixels apart from y=16, so upgrade i=2 sits at y=52.
            func_75146_a(new SlotInvSlot(tileEntity.upgradeSlot, i, 153, 16 + i * 18));
        }
	}
	
    public java.util.List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("isActive");
        ret.add("fluidTank");
        ret.add("guiProgress");
        ret.add("sentLiquidAmount");
        return ret;
    }
}
