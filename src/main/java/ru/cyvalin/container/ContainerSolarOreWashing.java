package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarOreWashing;

/**
 * GUI container for the solar ore washer: one input, a row of output slots, an upgrade column, and
 * fluid and cell slots over the full player inventory. It syncs the tank, GUI progress and active
 * mode.
 */
public class ContainerSolarOreWashing extends ContainerFullInv<TileSolarOreWashing> {

	public ContainerSolarOreWashing(EntityPlayer player, TileSolarOreWashing base) {
		super(player, base, 166);
		
		this.func_75146_a(new SlotInvSlot(base.inputSlot, 0, 104, 17));
		for (int i = 0; i < base.outputSlot.size(); i++)
		{
			// Outputs form a row at y 62 from x 86, so output i = 2 is at x 122.
			this.func_75146_a(new SlotInvSlot(base.outputSlot, i, 86 + i * 18, 62));
		}
		
		for (int i = 0; i < base.upgradeSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.upgradeSlot, i, 151, 9 + i * 18));
        }
		
		// Added after the upgrade slots, so these two take the container indices that follow them.
		this.func_75146_a(new SlotInvSlot(base.fluidSlot, 0, 38, 17));
		this.func_75146_a(new SlotInvSlot(base.cellSlot, 0, 38, 62));
		
	}
	
	  @Override
	  public List<String> getNetworkedFields() {
	       List<String> ret = super.getNetworkedFields();
	       ret.add("fluidTank");
	  	   ret.add("guiProgress");
	       ret.add("activeMode");
	       return ret;
	  }

}
