/*
 * Keeps a buffer fed by the discharge slot and, on each server tick while on, charges the machines
 * in a box around the charger from it. The count of machines charged is reset at the start of
 * every tick and rebuilt during the scan. The reach, mode, rate and on state are saved and loaded
 * with the tile. Subclasses set the starting reach and handle their own screen events, then pass
 * each event on to this class, which toggles the charger on event 5.
 */
package ru.cyvalin.tileentities.wireless.machinecharger;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotDischarge;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

import ru.cyvalin.api.IChargerDispatcherTile;

/**
 * Charges the IC2 machines around it from its buffer: those within its radius, or with
 * asymmetric charging those within its horizontal (XZ) and vertical (Y) offsets.
 */
public abstract class TileEntityMachinesChargerBase extends TileEntityInventory
        implements IHasGui, INetworkClientTileEntityEventListener, IChargerDispatcherTile {

    public final InvSlotDischarge dischargeSlot;
    protected final Energy energy;

    protected boolean isOn = true;
    protected int radius;
    protected int offsetXZ;
    protected int offsetY;
    protected double chargeRate = 512.0;
    //Mode 8 fills machines completely, the others charge at the rate
    protected short mode;
    protected boolean asymmetricCharging;
    //Recounted every tick while on
    protected int energyTilesQuantity;

    public TileEntityMachinesChargerBase(double maxStorage, int tier) {
        // Items placed in this slot are discharged into the buffer at the charger's tier;
        // Access.NONE keeps automation from using the slot.
        dischargeSlot = new InvSlotDischarge(this, InvSlot.Access.NONE, tier, true, InvSlot.InvSide.ANY);
        // The buffer only takes energy in, up to maxStorage at the given tier, and it also manages
        // the discharge slot.
        energy = addComponent(Energy.asBasicSink(this, maxStorage, tier).addManagedSlot(dischargeSlot));
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // The count is cleared before the on check, so a charger that is switched off reports zero
        // machines.
        this.energyTilesQuantity = 0;
        if (isOn) {
            chargeMachines();
        }
    }

    private void chargeMachines() {
        // With asymmetric charging off, radius is used on all three axes: radius 4 scans a 9 by 9
        // by 9 box of 729 positions centred on the charger.
        int reachXZ = asymmetricCharging ? offsetXZ : radius;
        int reachY = asymmetricCharging ? offsetY : radius;
        BlockPos pos = func_174877_v();
        for (BlockPos.MutableBlockPos target : BlockPos.func_191531_b(pos.func_177958_n() - reachXZ, pos.func_177956_o() - reachY,
                pos.func_177952_p() - reachXZ, pos.func_177958_n() + reachXZ, pos.func_177956_o() + reachY, pos.func_177952_p() + reachXZ)) {
            TileEntity te = field_145850_b.func_175625_s(target);
            // Tiles that are themselves charger dispatchers are skipped, and that includes this
            // charger at the centre of the box.
            if (te instanceof TileEntityBlock && !(te instanceof IChargerDispatcherTile)) {
                Energy machine = ((TileEntityBlock) te).getComponent(Energy.class);
                //Only pure energy sinks are charged, as by the universal charger
                if (machine != null && !machine.getSinkDirs().isEmpty() && machine.getSourceDirs().isEmpty() && !machine.isMultiSource()) {
                    // Every eligible machine is counted, even one that is already full or one that
                    // a drained buffer cannot reach.
                    energyTilesQuantity++;
                    double freeEnergy = machine.getFreeEnergy();
                    if (freeEnergy > 0 && energy.getEnergy() > 0) {
                        // The offer is the smaller of the buffer and, in mode 8, the machine's
                        // free space, or in other modes the rate. For example, with a buffer of
                        // 1000 and a rate of 512, the offer is 512; in mode 8 with 300 free, it is
                        // 300. Only the amount that addEnergy returns is taken from the buffer.
                        energy.useEnergy(machine.addEnergy(Math.min(energy.getEnergy(), mode == 8 ? freeEnergy : chargeRate)));
                    }
                }
            }
        }
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        // Event 5 is the on and off toggle. The tile is marked after every event, including the
        // events that subclasses handle before they call this method.
        if (event == 5) {
            isOn = !isOn;
        }
        func_70296_d();
    }

    public boolean getIsOn() {
        return isOn;
    }

    public int getRadius() {
        return radius;
    }

    public int getOffsetXZ() {
        return offsetXZ;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public double getChargeRate() {
        return chargeRate;
    }

    public short getMode() {
        return mode;
    }

    public boolean getIsAsymmetricCharging() {
        return asymmetricCharging;
    }

    public int getEnergyTilesQuantity() {
        return energyTilesQuantity;
    }

    /**
     * The keys and types here must match those written below; the mode field is stored under
     * "workMode".
     */
    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        isOn = nbt.func_74767_n("isOn");
        radius = nbt.func_74762_e("radius");
        offsetXZ = nbt.func_74762_e("offsetXZ");
        offsetY = nbt.func_74762_e("offsetY");
        chargeRate = nbt.func_74769_h("chargeRate");
        mode = nbt.func_74765_d("workMode");
        asymmetricCharging = nbt.func_74767_n("asymmetricCharging");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("isOn", isOn);
        nbt.func_74768_a("radius", radius);
        nbt.func_74768_a("offsetXZ", offsetXZ);
        nbt.func_74768_a("offsetY", offsetY);
        nbt.func_74780_a("chargeRate", chargeRate);
        nbt.func_74777_a("workMode", mode);
        nbt.func_74757_a("asymmetricCharging", asymmetricCharging);
        return nbt;
    }

    /**
     * Closing the screen needs no action.
     */
    @Override
    public void onGuiClosed(EntityPlayer player) {
    }
}
