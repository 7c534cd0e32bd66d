/*
 * Gives a TileWirelessKGCoords screen its slots and synced state: the full-inventory base adds the
 * player's slots for a 166-pixel-tall GUI, one coordinate slot follows, and five tile fields join
 * the networked list.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.TileWirelessKGCoords;

public class ContainerWirelessKGCoords extends ContainerFullInv<TileWirelessKGCoords> {
    public ContainerWirelessKGCoords(EntityPlayer player, TileWirelessKGCoords tileEntity) {
        super(player, tileEntity, 166);

        this.func_75146_a(new SlotInvSlot(tileEntity.coordSlot, 0, 145, 35)); // Coordinate Slot
    }
    
    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        // Added to the parent's list, so its own synced fields are kept.
        ret.add("production");
        ret.add("storage");
        ret.add("isWirelessActive");
        ret.add("tier");
        ret.add("destPos");
        return ret;
    }
}
