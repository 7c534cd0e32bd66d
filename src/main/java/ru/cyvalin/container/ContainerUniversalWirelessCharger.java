/*
 * Backs the universal wireless charger screen: the player's inventory at height 196, a battery
 * slot and a column of player module slots. It also lists the tile fields that IC2 keeps in sync
 * for the screen.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.TileUniversalWirelessCharger;

public class ContainerUniversalWirelessCharger extends ContainerFullInv<TileUniversalWirelessCharger> {
    public final SlotInvSlot dischargeSlot;

    public ContainerUniversalWirelessCharger(EntityPlayer player, TileUniversalWirelessCharger base) {
        super(player, base, 196);
        // Inside the frames the screen draws: the battery frame at 35,35 and one module frame per
        // slot from 151,48 down.
        this.func_75146_a(this.dischargeSlot = new SlotInvSlot(base.dischargeSlot, 0, 36, 36));
        // One slot per entry of the tile's module slot, so the column grows with its size. At 18
        // pixels per row, slot 2 sits at y 49 + 36 = 85.
        for (int i = 0; i < base.modulePlayerSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.modulePlayerSlot, i, 152, 49 + i * 18));
        }
    }

    /**
     * Extends the inherited list. It names the same fields as the linked charger's container
     * except guiEnergy.
     */
    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        // The names must match the tile's fields.
        ret.add("owner");
        ret.add("isOn");
        ret.add("radius");
        ret.add("mode");
        ret.add("chargeRate");
        ret.add("chargingMode");
        ret.add("workingModeGP");
        ret.add("isSetPrivate");
        ret.add("onlyArmor");
        ret.add("energyTilesQuantity");
        return ret;
    }
}
