package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarMetalFormer;

/**
 * GUI container for the solar metal former: one input, one output and an upgrade column over the
 * full player inventory. It syncs the mode, GUI progress and active mode.
 */
public class ContainerSolarMetalFormer extends ContainerFullInv<TileSolarMetalFormer> {

	public ContainerSolarMetalFormer(EntityPlayer player, TileSolarMetalFormer base) {
		super(player, base, 166);
		
		this.func_75146_a(new SlotInvSlot(base.inputSlot, 0, 17, 17));
		this.func_75146_a(new SlotInvSlot(base.outputSlot, 0, 116, 35));
		
		// Starts one pixel lower than the furnace's column: slot i sits at y 9 + 18i, so i = 1 is
		// at y 27.
		for (int i = 0; i < base.upgradeSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.upgradeSlot, i, 151, 9 + i * 18));
        }
		
	}
	  @Override
	  public List<String> getNetworkedFields() {
	       List<String> ret = super.getNetworkedFields();
	       ret.add("mode");
	  	   ret.add("guiProgress");
	       ret.add("activeMode");
	       return ret;
	  }

}
