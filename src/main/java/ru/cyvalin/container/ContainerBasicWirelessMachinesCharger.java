/*
 * Backs the basic wireless machines charger screen. It holds the player's inventory in a
 * 196-pixel-high layout and one battery slot taken from the tile's discharge slot. It also lists
 * the tile fields that IC2 keeps in sync for the screen.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.machinecharger.TileEntityMachinesChargerBase;

public class ContainerBasicWirelessMachinesCharger extends ContainerFullInv<TileEntityMachinesChargerBase> {
    public final SlotInvSlot dischargeSlot;

    public ContainerBasicWirelessMachinesCharger(EntityPlayer player, TileEntityMachinesChargerBase base) {
        super(player, base, 196);
        // Inside the battery frame the screen draws at 59,56.
        this.func_75146_a(this.dischargeSlot = new SlotInvSlot(base.dischargeSlot, 0, 60, 57));
    }

    /**
     * The list from the parent is extended, not replaced, so the fields the base class syncs keep
     * syncing.
     */
    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        // The names must match the tile's fields.
        ret.add("isOn");
        ret.add("radius");
        ret.add("chargeRate");
        ret.add("energyTilesQuantity");
        return ret;
    }
}
