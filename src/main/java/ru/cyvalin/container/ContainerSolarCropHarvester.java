/*
 * Lays out the solar crop harvester's container, with its harvest slots in a grid, a column of
 * upgrade slots and the player's inventory. It adds the tile's on/off flag and mode to the synced
 * fields.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarCropHarvester;

public class ContainerSolarCropHarvester extends ContainerFullInv<TileSolarCropHarvester> {

    public ContainerSolarCropHarvester(EntityPlayer player, TileSolarCropHarvester base) {
        super(player, base, 166);
        // The harvest, five columns by three rows, between the energy bar and the on/off button.
        for (int i = 0; i < base.contentSlot.size(); i++) {
            // Index i maps to column i % 5 and row i / 5, so slot 7 lands at x = 53 + 2 * 18 = 89
            // and y = 17 + 1 * 18 = 35.
            this.func_75146_a(new SlotInvSlot(base.contentSlot, i, 53 + i % 5 * 18, 17 + i / 5 * 18));
        }
        for (int i = 0; i < base.upgradeSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.upgradeSlot, i, 152, 8 + i * 18));
        }
    }

    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("isOn");
        ret.add("activeMode");
        return ret;
    }
}
