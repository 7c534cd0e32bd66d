/*
 * Builds the linked universal charger's container, which holds the player's inventory and a column
 * of slots over the tile's player module slots. It also gives the list of tile fields that are
 * sent to the screen while it is open.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.wireless.linked.TileLinkedUniversalCharger;

public class ContainerLinkedUniversalCharger extends ContainerFullInv<TileLinkedUniversalCharger> {

    public ContainerLinkedUniversalCharger(EntityPlayer player, TileLinkedUniversalCharger base) {
        // 196 is the GUI height the screen passes to GuiIC2.
        super(player, base, 196);
        // One player module slot per row, inside the frames the screen draws at 151,48 + 18 * i.
        for (int i = 0; i < base.modulePlayerSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.modulePlayerSlot, i, 152, 49 + i * 18));
        }
    }

    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        // Each name must match a field of TileLinkedUniversalCharger, because IC2 looks these
        // fields up by name; they are added after the fields the super list already holds.
        ret.add("guiEnergy");
        ret.add("owner");
        ret.add("isOn");
        ret.add("radius");
        ret.add("mode");
        ret.add("chargeRate");
        ret.add("chargingMode");
        ret.add("isSetPrivate");
        ret.add("workingModeGP");
        ret.add("onlyArmor");
        ret.add("energyTilesQuantity");
        return ret;
    }
}
