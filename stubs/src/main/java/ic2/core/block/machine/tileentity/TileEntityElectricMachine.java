// Stand-in for IC2's TileEntityElectricMachine: a machine with an EU buffer it takes from the energy net, and a battery slot that feeds it.
package ic2.core.block.machine.tileentity;

import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotDischarge;

public abstract class TileEntityElectricMachine extends TileEntityInventory {
    protected final Energy energy;
    /** Null when made without a battery slot. */
    public final InvSlotDischarge dischargeSlot;

    public TileEntityElectricMachine(int maxEnergy, int tier) { this(maxEnergy, tier, true); }

    public TileEntityElectricMachine(int maxEnergy, int tier, boolean chargeSlot) {
        this.dischargeSlot = chargeSlot ? new InvSlotDischarge(this, InvSlot.Access.NONE, tier, InvSlot.InvSide.ANY) : null;
        this.energy = addComponent(chargeSlot ? Energy.asBasicSink(this, maxEnergy, tier).addManagedSlot(dischargeSlot) : Energy.asBasicSink(this, maxEnergy, tier));
    }
}
