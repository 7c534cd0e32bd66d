package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.ArmorSlot;
import ic2.core.slot.SlotArmor;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.TileBasicChargepad;

/**
 * GUI container for the chargepad: IC2's full player inventory layout at height 211, plus one slot
 * per armor piece.
 */
public class ContainerBasicChargepad extends ContainerFullInv<TileBasicChargepad> {
	
	public ContainerBasicChargepad(EntityPlayer player, TileBasicChargepad base) {
        super(player, base, 211);
        
        // Слоты для брони
            for (int i = 0; i < ArmorSlot.getCount(); i++) {
                // Armor slots form a row at y 105, starting at x 53 and spaced 18 pixels apart.
                this.func_75146_a(new SlotArmor(player.field_71071_by, ArmorSlot.get(i), 53 + i * 18, 105));
            }
        
        
	}
}
