/*
 * Gives a TileWirelessMolecularTransformer screen its slots and synced state without the
 * full-inventory base, so the player's slots are laid out here on a 21-pixel grid. Input and
 * output take container indices 0 and 1, then 27 main-inventory slots and 9 hotbar slots follow;
 * seven tile fields join the networked list.
 */
package ru.cyvalin.container;

import ic2.core.ContainerBase;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;

import ru.cyvalin.tileentities.asp.TileWirelessMolecularTransformer;

public class ContainerWirelessMolecularTransformer extends ContainerBase<TileWirelessMolecularTransformer> {
	
	public ContainerWirelessMolecularTransformer(EntityPlayer player, TileWirelessMolecularTransformer tileEntity) {
		super(tileEntity);
        // Main-inventory slots use player indices 9–35; e.g. row 1, column 2 maps to index 20 at
        // x=60, y=140.
        func_75146_a(new SlotInvSlot(tileEntity.inputSlot, 0, 20, 46));
        func_75146_a(new SlotInvSlot(tileEntity.outputSlot, 0, 20, 89));
        // player inventory
        for (int j = 0; j < 3; ++j)
            for (int i = 0; i < 9; ++i)
                func_75146_a(new Slot(player.field_71071_by, i + j * 9 + 9, 18 + i * 21, 119 + j * 21));
        // player hotbar
        for (int i = 0; i < 9; ++i)
            func_75146_a(new Slot(player.field_71071_by, i, 18 + i * 21, 186));
    }
	
	 public java.util.List<String> getNetworkedFields() {
	        List<String> ret = super.getNetworkedFields();
	        ret.add("activeInput");
	        ret.add("activeOutput");
	        ret.add("requiredEU");
	        ret.add("progressEU");
	        ret.add("owner");
	        ret.add("channel");
	        ret.add("isOn");
	        return ret;
	    }
	
}
