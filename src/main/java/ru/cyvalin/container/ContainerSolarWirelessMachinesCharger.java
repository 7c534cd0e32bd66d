/*
 * Backs the solar wireless machines charger screen. It uses the same tile base as the basic
 * charger, with its battery slot one pixel higher. It also syncs further fields for the charge
 * area's offsets, the mode, asymmetric charging and the generation state.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.machinecharger.TileEntityMachinesChargerBase;

public class ContainerSolarWirelessMachinesCharger extends ContainerFullInv<TileEntityMachinesChargerBase> {
    public final SlotInvSlot dischargeSlot;

    public ContainerSolarWirelessMachinesCharger(EntityPlayer player, TileEntityMachinesChargerBase base) {
        super(player, base, 196);
        // Inside the battery frame the screen draws at 59,55.
        this.func_75146_a(this.dischargeSlot = new SlotInvSlot(base.dischargeSlot, 0, 60, 56));
    }

    /**
     * The parent's list is kept and extended; each added name is a tile field that the client
     * screen reads.
     */
    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        // The names must match the tile's fields.
        ret.add("isOn");
        ret.add("radius");
        ret.add("offsetXZ");
        ret.add("offsetY");
        ret.add("mode");
        ret.add("chargeRate");
        ret.add("asymmetricCharging");
        ret.add("energyTilesQuantity");
        ret.add("genState");
        return ret;
    }
}
