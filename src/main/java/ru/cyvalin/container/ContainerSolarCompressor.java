/*
 * Lays out the solar compressor's container, with one input slot, one output slot and a column of
 * upgrade slots above the player's inventory. It also names the tile fields sent to the screen.
 */
package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.othertes.solarmachines.TileSolarCompressor;

public class ContainerSolarCompressor extends ContainerFullInv<TileSolarCompressor> {

    public ContainerSolarCompressor(EntityPlayer player, TileSolarCompressor base) {
        super(player, base, 166);
        // Input above the day/night icon, output right of the progress arrow at 80,34.
        this.func_75146_a(new SlotInvSlot(base.inputSlot, 0, 56, 17));
        this.func_75146_a(new SlotInvSlot(base.outputSlot, 0, 116, 35));
        // The upgrade slots run down the right edge at 18-pixel steps, so slot 2 sits at 152,44.
        for (int i = 0; i < base.upgradeSlot.size(); i++) {
            this.func_75146_a(new SlotInvSlot(base.upgradeSlot, i, 152, 8 + i * 18));
        }
    }

    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("guiProgress");
        ret.add("activeMode");
        return ret;
    }
}
