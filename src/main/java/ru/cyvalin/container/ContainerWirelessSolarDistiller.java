/*
 * Gives a TileWirelessSolarDistiller screen its slots and synced state: player slots for a
 * 184-pixel GUI come from the full-inventory base, then the two input slots, then the two output
 * slots, with water at x=14 and destiwater at x=133. One GUI slot per upgrade slot follows, and
 * six tile fields, both tanks among them, join the networked list.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.TileWirelessSolarDistiller;

public class ContainerWirelessSolarDistiller extends ContainerFullInv<TileWirelessSolarDistiller> {
	
    public ContainerWirelessSolarDistiller(EntityPlayer player, TileWirelessSolarDistiller tileEntity) {
        super(player, tileEntity, 184);
        this.func_75146_a(new SlotInvSlot(tileEntity.waterInputSlot, 0, 14, 27));
        this.func_75146_a(new SlotInvSlot(tileEntity.destiwaterInputSlot, 0, 133, 64));
        this.func_75146_a(new SlotInvSlot(tileEntity.waterOutputSlot, 0, 14, 45));
        this.func_75146_a(new SlotInvSlot(tileEntity.destiwaterOutputSlot, 0, 133, 82));
        // Upgrade rows are 18 pixels apart from y=8, so i=3 sits at y=62.
        for (int i = 0; i < tileEntity.upgradeSlot.size(); i++) {
            func_75146_a(new SlotInvSlot(tileEntity.upgradeSlot, i, 152, 8 + i * 18));
        }
    }
    
    public java.util.List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("skyLight");
        ret.add("inputTank");
        ret.add("outputTank");
        ret.add("isTransmittingFluid");
        ret.add("channelFluid");
        ret.add("owner");
        return ret;
    }
}
