package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarInductionFurnace;

/**
 * GUI container for the solar induction furnace: two input slots, two output slots and an upgrade
 * column over the full player inventory. It syncs progress, active mode, energy and heat.
 */
public class ContainerSolarInductionFurnace extends ContainerFullInv<TileSolarInductionFurnace> {

	public ContainerSolarInductionFurnace(EntityPlayer player, TileSolarInductionFurnace base) {
		super(player, base, 166);
		
		// The two inputs sit side by side at x 40 and 56, and the outputs at x 106 and 124.
		this.func_75146_a(new SlotInvSlot(base.inputSlotA, 0, 40, 17));
		this.func_75146_a(new SlotInvSlot(base.inputSlotB, 0, 56, 17));
		this.func_75146_a(new SlotInvSlot(base.outputSlotA, 0, 106, 35));
		this.func_75146_a(new SlotInvSlot(base.outputSlotB, 0, 124, 35));
		
		// Upgrade slot i sits at x 151, y 8 + 18i; for example i = 2 is at y 44.
		for (int i = 0; i < base.upgradeSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.upgradeSlot, i, 151, 8 + i * 18));
        }
	}
	  @Override
	  public List<String> getNetworkedFields() {
	       List<String> ret = super.getNetworkedFields();
	       ret.add("progress");
	    	ret.add("activeMode");
	       ret.add("energy");
	       ret.add("heat");
	       return ret;
	  }

}
