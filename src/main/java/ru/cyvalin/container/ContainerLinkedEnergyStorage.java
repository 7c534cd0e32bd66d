package ru.cyvalin.container;

import ic2.core.ContainerFullInv;
import ic2.core.slot.ArmorSlot;
import ic2.core.slot.SlotArmor;
import ic2.core.slot.SlotInvSlot;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ru.cyvalin.tileentities.linked.TileLinkedEnergyStorage;

/**
 * GUI container for the linked energy storage: the full player inventory, the tile's charge and
 * discharge slots side by side, and a row of armor slots. It also lists the tile fields IC2 keeps
 * in sync with the client.
 */
public class ContainerLinkedEnergyStorage  extends ContainerFullInv<TileLinkedEnergyStorage> {
    public final SlotInvSlot chargeSlot;
    public final SlotInvSlot dischargeSlot;

	public ContainerLinkedEnergyStorage(EntityPlayer player, TileLinkedEnergyStorage base) {
        super(player, base, 215);
        // Each wrapper shows index 0 of the tile's IC2 slot; the two public fields keep a handle
        // to those wrappers.
        this.func_75146_a(this.chargeSlot = new SlotInvSlot(base.chargeSlot, 0, 116, 110));
        this.func_75146_a(this.dischargeSlot = new SlotInvSlot(base.dischargeSlot, 0, 134, 110));
        
                // Слоты для брони
                for (int i = 0; i < ArmorSlot.getCount(); i++) {
                    // Armor row shares y 110 with the charge slots and starts at x 8, 18 pixels
                    // apart.
                    this.func_75146_a(new SlotArmor(player.field_71071_by, ArmorSlot.get(i), 8 + i * 18, 110));
                }
	}

    /**
     * Adds to the parent's list rather than replacing it, so the base fields stay synced; these
     * are names of fields on the tile.
     */
    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        ret.add("owner");
        ret.add("tierSource");
        ret.add("tierSink");
        ret.add("guiEnergy");
        return ret;
    }

}
