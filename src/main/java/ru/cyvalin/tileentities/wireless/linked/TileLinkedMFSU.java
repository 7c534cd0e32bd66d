/*
 * Acts as a storage block over its owner's linked pool: the energy net fills the pool through
 * every side but the front and drains it through the front, each at a tier the player moves
 * between 1 and 10. On each server tick it copies the pool level into guiEnergy and moves energy
 * between the pool and the items in its charge and discharge slots. Network event 0 charges the
 * stacks in a player's field_70460_b, but only for the owner, and all pool traffic is skipped
 * while no owner is set.
 */
package ru.cyvalin.tileentities.wireless.linked;

import cofh.redstoneflux.api.IEnergyContainerItem;

import ic2.api.energy.tile.IChargingSlot;
import ic2.api.energy.tile.IDischargingSlot;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.item.IElectricItem;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotCharge;
import ic2.core.block.invslot.InvSlotDischarge;
import ic2.core.init.Localization;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IHasOwner;
import ru.cyvalin.container.ContainerLinkedMFSU;
import ru.cyvalin.gui.GuiLinkedMFSU;
import ru.cyvalin.utils.ElectricUtils;

public class TileLinkedMFSU extends TileLinkedEnergyBase
        implements IHasGui, IEnergySink, IEnergySource, INetworkClientTileEntityEventListener, IHasOwner {

    public final InvSlotCharge chargeSlot;

    public final InvSlotDischarge dischargeSlot;
    /**
     * Processed in insertion order, so the charge slot runs before the discharge slot.
     */
    private final List<InvSlot> managedSlots;
    protected int tierSource;
    protected int tierSink;

    protected double guiEnergy;

    private Set<EnumFacing> sinkDirections;
    private Set<EnumFacing> sourceDirections;

    public TileLinkedMFSU() {
        this.managedSlots = new ArrayList<>();
        this.chargeSlot = new InvSlotCharge(this, 4);
        this.dischargeSlot = new InvSlotDischarge(this, InvSlot.Access.IO, 4, InvSlot.InvSide.BOTTOM);
        this.managedSlots.add(this.chargeSlot);

        this.managedSlots.add(this.dischargeSlot);

        // These defaults treat DOWN as the front until setFacing or loading replaces them with the
        // real facing.
        this.sinkDirections = EnumSet.complementOf(EnumSet.of(EnumFacing.DOWN));
        this.sourceDirections = EnumSet.of(EnumFacing.DOWN);

        this.tierSink = 10;
        this.tierSource = 10;

    }

    @Override
    @SideOnly(Side.CLIENT)
    public void addInformation(ItemStack stack, List<String> info, ITooltipFlag advanced) {
        super.addInformation(stack, info, advanced);
        info.add(Localization.translate("ic2.item.tooltip.PowerTier", this.tierSource));
    }

    protected void updateEntityServer() {
        super.updateEntityServer();
        // Recorded before the slots move energy, so it holds the level at the start of this tick's
        // slot work.
        this.guiEnergy = this.getLinkedEnergy();
        this.processManagedSlots();
    }

    private void processManagedSlots() {
        if (this.owner != null) {
            boolean needsInvUpdate = false;
            for (InvSlot slot : this.managedSlots) {
                if (slot instanceof IChargingSlot) {
                    IChargingSlot chargingSlot = (IChargingSlot) slot;
                    // The pool level is re-read for each slot, so the discharge slot sees what the
                    // charge slot already took.
                    double available = getLinkedEnergy();
                    if (available > 0) {
                        double charged = chargingSlot.charge(available);
                        if (charged > 0) {
                            this.useLinkedEnergy(charged);
                            needsInvUpdate = true;
                        }
                    }
                } else if (slot instanceof IDischargingSlot) {
                    IDischargingSlot dischargingSlot = (IDischargingSlot) slot;
                    // Space is capacity minus the current level; nothing is discharged once space
                    // is 0 or below.
                    double space = this.getEnergyManager().getMaxLinkedCapacity() - getLinkedEnergy();
                    if (space > 0) {
                        double discharged = dischargingSlot.discharge(space, false);
                        if (discharged > 0) {
                            this.addLinkedEnergy(discharged);
                            needsInvUpdate = true;
                        }
                    }
                }
            }
            if (needsInvUpdate) {
                // func_70296_d is called only when a slot actually moved energy.
                this.func_70296_d();
            }
        }
    }

    private void chargeAllOwnerArmor(EntityPlayer player) {
        // Compares whole GameProfiles, so only the owning player's items get charged.
        if (player.func_146103_bH().equals(this.owner)) {
            this.chargeAllArmor(player);
        }
    }

    private void chargeAllArmor(EntityPlayer player) {
        for (ItemStack stack : player.field_71071_by.field_70460_b) {
            Item item = stack.func_77973_b();
            if (item instanceof IElectricItem) {
                double availableEnergyEU = this.getLinkedEnergy();
                if (availableEnergyEU > 0 && ElectricUtils.isNotFullyCharged(stack)) {
                    // Offers the whole pool level, and whatever the helper reports as charged is
                    // taken from the pool.
                    double charged = ElectricUtils.chargeElectricItem(stack, availableEnergyEU, Integer.MAX_VALUE, true, false);
                    if (charged > 0.0D) {
                        this.useLinkedEnergy(charged);
                    }
                }
            } else if (item instanceof IEnergyContainerItem) {
                IEnergyContainerItem rfItem = (IEnergyContainerItem) item;
                // A simulated receive of Integer.MAX_VALUE tells how much RF the item still wants.
                int requiredEnergy = rfItem.receiveEnergy(stack, Integer.MAX_VALUE, true);
                double availableEU = this.getLinkedEnergy();
                if (requiredEnergy > 0 && availableEU > 0) {
                    // 4 RF per EU
                    int toCharge = (int) Math.min(availableEU * 4.0, requiredEnergy);
                    int charged = rfItem.receiveEnergy(stack, toCharge, false);
                    // The pool is charged for the RF the item really took, not for the amount
                    // offered.
                    this.useLinkedEnergy(charged / 4.0);
                }
            }
        }
    }

    public void setFacing(EnumFacing facing) {
        super.setFacing(facing);
        // Accepts on every side except the new front, and emits only from it.
        this.sinkDirections = EnumSet.complementOf(EnumSet.of(this.getFacing()));
        this.sourceDirections = EnumSet.of(this.getFacing());
    }

    /**
     * Directions are not saved, so they are rebuilt from the loaded facing. The tiers are saved; a
     * tag without them keeps the defaults.
     */
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.sinkDirections = EnumSet.complementOf(EnumSet.of(this.getFacing()));
        this.sourceDirections = EnumSet.of(this.getFacing());
        if (nbt.func_74764_b("tierSink")) {
            this.tierSink = nbt.func_74762_e("tierSink");
            this.tierSource = nbt.func_74762_e("tierSource");
        }
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("tierSink", this.tierSink);
        nbt.func_74768_a("tierSource", this.tierSource);
        return nbt;
    }

    @SideOnly(Side.CLIENT)
    public double getGuiEnergy() {
        return this.guiEnergy;
    }

    public ContainerBase<TileLinkedMFSU> getGuiContainer(EntityPlayer player) {
        return new ContainerLinkedMFSU(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiLinkedMFSU(new ContainerLinkedMFSU(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }

    public void onNetworkEvent(EntityPlayer player, int event) {
        // Event 0 charges the player's items, 1 and 2 move the sink tier, and 3 and 4 the source
        // tier; any other id only reaches func_70296_d.
        switch (event) {
            case 0:
                this.chargeAllOwnerArmor(player);
                break;
            case 1:
                this.changeSinkTier(1);
                break;
            case 2:
                this.changeSinkTier(-1);
                break;
            case 3:
                this.changeSourceTier(1);
                break;
            case 4:
                this.changeSourceTier(-1);
        }
        this.func_70296_d();
    }

    protected void changeSinkTier(int value) {
        // Both tier changes clamp to 1..10; for example, sink tier 10 raised stays 10, and source
        // tier 1 lowered stays 1.
        this.tierSink = value < 0 ? Math.max(this.tierSink + value, 1) : Math.min(this.tierSink + value, 10);
    }

    protected void changeSourceTier(int value) {
        this.tierSource = value < 0 ? Math.max(this.tierSource + value, 1) : Math.min(this.tierSource + value, 10);
    }

    public double getDemandedEnergy() {
        // Demand equals the room left in the owner's pool, so without an owner nothing is
        // demanded.
        return this.owner != null ? this.getAvailableLinkedSpace() : 0.0;
    }

    public int getSinkTier() {
        return this.tierSink;
    }

    /**
     * Reports what the pool did not accept as left over.
     */
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        if (this.owner != null) {
            // Returns the part the pool refused: for example, 512 EU offered and 300 added returns
            // 212. Without an owner it returns 0.
            return amount - this.addLinkedEnergy(amount);
        }
        return 0.0;
    }

    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing direction) {
        return this.sinkDirections.contains(direction);
    }

    public double getOfferedEnergy() {
        // Offers the owner's full pool level; the energy net takes its share back out through
        // drawEnergy.
        return this.owner != null ? this.getLinkedEnergy() : 0.0;
    }

    public int getSourceTier() {
        return this.tierSource;
    }

    public void drawEnergy(double amount) {
        if (this.owner != null) {
            this.useLinkedEnergy(amount);
        }
    }

    public boolean emitsEnergyTo(IEnergyAcceptor acceptor, EnumFacing direction) {
        return this.sourceDirections.contains(direction);
    }
}
