package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.TileReceivingLiquidTank;

/**
 * GUI container for the receiving liquid tank: the full player inventory, fill and drain slot
 * pairs, and a column of upgrade slots. It syncs the tank, the receive and drain flags, the fluid
 * channel and the owner.
 */
public class ContainerReceivingLiquidTank extends ContainerFullInv<TileReceivingLiquidTank> {
	
	public ContainerReceivingLiquidTank(EntityPlayer player, TileReceivingLiquidTank base) {
        super(player, base, 175);
        
		// Fill input and output stack at x 45 on the left, and the drain pair at x 115.
		this.func_75146_a(new SlotInvSlot(base.fillInputSlot, 0, 45, 17));
		this.func_75146_a(new SlotInvSlot(base.fillOutputSlot, 0, 45, 35));
		this.func_75146_a(new SlotInvSlot(base.drainInputSlot, 0, 115, 36));
		this.func_75146_a(new SlotInvSlot(base.drainOutputSlot, 0, 115, 54));
		
		// One slot per upgrade slot in a column at x 152; slot i sits at y 8 + 18i, so i = 3 is at
		// y 62.
		for (int i = 0; i < base.upgradeSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.upgradeSlot, i, 152, 8 + i * 18));
        }
		
	}
	  @Override
	  public List<String> getNetworkedFields() {
	       List<String> ret = super.getNetworkedFields();
	       ret.add("fluidTank");
	       ret.add("isReceivingFluid");
	       ret.add("isDrainingLiquid");
	       ret.add("channelFluid");
	       ret.add("owner");
	       return ret;
	  }

}
