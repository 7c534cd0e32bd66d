/*
 * Acts as an IC2 storage block whose energy lives in the owner's linked store rather than in the
 * tile: it accepts energy on five faces and emits it on the one it faces. Each server tick it
 * moves energy between the linked balance and items in a charge and a discharge slot. On network
 * event 0 it charges the owner's worn IC2 or RF items. Sink and source tiers start at 10, are
 * stepped between 1 and 10 by events 1 to 4, and are saved to NBT. Load and unload events add the
 * tile to the IC2 energy net and remove it, on the server side only.
 */
package ru.cyvalin.tileentities.wireless;

import cofh.redstoneflux.api.IEnergyContainerItem;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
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
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IHasOwner;
import ru.cyvalin.container.ContainerLinkedMFSU;
import ru.cyvalin.gui.GuiLinkedMFSU;
import ru.cyvalin.utils.ElectricUtils;

public class TileLinkedMFSU extends TileLinkedEnergyBase implements
        IHasGui, IEnergySink, IEnergySource, INetworkClientTileEntityEventListener, IHasOwner {

    public final InvSlotCharge chargeSlot;
    public final InvSlotDischarge dischargeSlot;
    /**
     * Holds chargeSlot then dischargeSlot, the order in which processManagedSlots visits them.
     */
    private final List<InvSlot> managedSlots = new ArrayList<>();

    protected int tierSource, tierSink;
    protected double guiEnergy;

    /**
     * Until a facing is applied, DOWN is the only output face and the other five are inputs;
     * setFacing and the NBT read replace this with the current facing.
     */
    private Set<EnumFacing> sinkDirections;
    private Set<EnumFacing> sourceDirections;


    public TileLinkedMFSU() {
        super();
        this.chargeSlot = new InvSlotCharge(this, 4);
        this.dischargeSlot = new InvSlotDischarge(this, InvSlot.Access.IO, 4, InvSlot.InvSide.BOTTOM);
        this.managedSlots.add(chargeSlot);
        this.managedSlots.add(dischargeSlot);
        this.sinkDirections = EnumSet.complementOf(EnumSet.of(EnumFacing.DOWN));
        this.sourceDirections = EnumSet.of(EnumFacing.DOWN);
        tierSink = 10;
        tierSource = 10;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void addInformation(ItemStack stack, List<String> tooltip, ITooltipFlag advanced) {
        super.addInformation(stack, tooltip, advanced);
        tooltip.add(Localization.translate("ic2.item.tooltip.PowerTier", tierSource));
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // guiEnergy is sampled before the slots run, so it shows the balance from before this
        // tick's slot transfers.
        this.guiEnergy = this.getLinkedEnergy();
        processManagedSlots();
    }
    // If managedSlots includes a charging or discharging slot, interact with its and own energy storage.
    private void processManagedSlots(){
        // With no owner, no slot is touched.
        if (owner!=null){
            boolean needsInvUpdate = false;
            for (InvSlot slot : managedSlots) {
                if (slot instanceof IChargingSlot){
                    IChargingSlot chargingSlot = (IChargingSlot) slot;
                    // Re-read per slot, so the charge slot can take at most the whole current
                    // balance, e.g. 500 available and an item taking 120 leaves 380.
                    double available = getLinkedEnergy();
                    if (available > 0) {
                        double charged = chargingSlot.charge(available);
                        if (charged > 0) {
                            useLinkedEnergy(charged);
                            needsInvUpdate = true;
                        }
                    }
                } else if (slot instanceof IDischargingSlot){
                    IDischargingSlot dischargingSlot = (IDischargingSlot) slot;
                    // Capacity comes straight from the manager; e.g. capacity 1000 with 700 stored
                    // lets the slot discharge up to 300.
                    double space = getEnergyManager().getMaxLinkedCapacity() - getLinkedEnergy();
                    if (space > 0){
                        double discharged = dischargingSlot.discharge(space, false);
                        if (discharged > 0){
                            addLinkedEnergy(discharged);
                            needsInvUpdate = true;
                        }
                    }
                }
            }
            // func_70296_d runs at most once per tick, and only when some energy moved.
            if (needsInvUpdate){ this.func_70296_d(); }
        }
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        if (!this.field_145850_b.field_72995_K){
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
        }
    }

    @Override
    protected void onUnloaded() {
        if (!this.field_145850_b.field_72995_K){
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
        }
        super.onUnloaded();
    }

    private void chargeAllOwnerArmor(EntityPlayer player){
        // Only a player whose profile equals owner gets charged; with a null owner the comparison
        // fails and nothing happens.
        if (player.func_146103_bH().equals(owner)){
            chargeAllArmor(player);
        }
    }

    private void chargeAllArmor(EntityPlayer player){
        // The balance is re-read for each stack, so earlier pieces are served first and later ones
        // get what remains.
        for (ItemStack stack : player.field_71071_by.field_70460_b) {
            Item item = stack.func_77973_b();
            // IC2 support
            if (item instanceof IElectricItem){
                double availableEnergyEU = getLinkedEnergy();
                if (availableEnergyEU > 0 &&
                        ElectricUtils.isNotFullyCharged(stack)) {
                    double charged = ElectricUtils.chargeElectricItem(stack, availableEnergyEU, Integer.MAX_VALUE, true, false);
                    if (charged > 0) { useLinkedEnergy(charged); }
                }
            }
            // RF support
            else if (item instanceof IEnergyContainerItem){
                IEnergyContainerItem rfItem = (IEnergyContainerItem) item;

                // A simulated receive of Integer.MAX_VALUE measures how much RF the item can still
                // take without changing it.
                int requiredEnergy = rfItem.receiveEnergy(stack, Integer.MAX_VALUE, true);
                if (requiredEnergy > 0) {
                    // 4 RF per EU, capped by what the item still accepts
                    double availableEU = getLinkedEnergy();
                    // E.g. 100 EU available and an item needing 1000 RF gives toCharge 400; if all
                    // 400 RF go in, 100 EU are used.
                    int toCharge = (int) Math.min(availableEU * 4.0, requiredEnergy);

                    // charge the item with RF
                    int charged = rfItem.receiveEnergy(stack, toCharge, false);
                    if (charged > 0) {
                        // subtract EU energy from buffer
                        useLinkedEnergy(charged / 4.0);
                    }
                }
            }
        }
    }

    @Override
    public void setFacing(EnumFacing facing) {
        super.setFacing(facing);
        // Output goes only through the facing side and input through the other five, e.g. facing
        // NORTH emits north and accepts from every other side.
        this.sinkDirections = EnumSet.complementOf(EnumSet.of(this.getFacing()));
        this.sourceDirections = EnumSet.of(this.getFacing());
    }

    @Override
    public void func_145839_a(NBTTagCompound nbtTagCompound) {
        super.func_145839_a(nbtTagCompound);
        // Rebuilt from the facing restored by super, since the direction sets are not saved
        // themselves.
        this.sinkDirections = EnumSet.complementOf(EnumSet.of(this.getFacing()));
        this.sourceDirections = EnumSet.of(this.getFacing());
        // The tiers are read back; a tag saved without them keeps the defaults.
        if (nbtTagCompound.func_74764_b("tierSink")) {
            this.tierSink = nbtTagCompound.func_74762_e("tierSink");
            this.tierSource = nbtTagCompound.func_74762_e("tierSource");
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbtTagCompound) {
        super.func_189515_b(nbtTagCompound);
        // Both tiers are written together because the read only checks for tierSink before reading
        // both.
        nbtTagCompound.func_74768_a("tierSink", this.tierSink);
        nbtTagCompound.func_74768_a("tierSource", this.tierSource);
        return nbtTagCompound;
    }
    // GUI methods:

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

    // IEnergySink, IEnergySource

    public int getSinkTier(){
        return tierSink;
    }
    public int getSourceTier(){
        return tierSource;
    }

    // INetworkClientTileEntityEventListener
    public void onNetworkEvent(EntityPlayer player, int event){
        // Unknown event numbers change nothing but still reach func_70296_d below.
        switch(event){
            case 0:
                chargeAllOwnerArmor(player);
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
                break;
        }
        this.func_70296_d();
    }

    protected void changeSinkTier(int value) {
        // Clamps to 1 to 10: at 10, +1 gives min(11,10)=10; at 1, -1 gives max(0,1)=1.
        this.tierSink = value < 0 ? Math.max(this.tierSink + value, 1) : Math.min(this.tierSink + value, 10);
    }
    protected void changeSourceTier(int value) {
        this.tierSource = value < 0 ? Math.max(this.tierSource + value, 1) : Math.min(this.tierSource + value, 10);
    }



    public boolean emitsEnergyTo(IEnergyAcceptor acceptor, EnumFacing direction) {
        return this.sourceDirections.contains(direction);
    }

    public double getDemandedEnergy() {
        // Asks for the whole free space of the linked store regardless of tier, and 0 when
        // unowned.
        return owner!=null ? getAvailableLinkedSpace() : 0;
    }

    public double injectEnergy(EnumFacing facing, double amount, double voltage)
    {
        // Reports to the energy net what the linked store did not accept as left over.
        if (owner!=null){ return amount - addLinkedEnergy(amount); }
        return 0.0D;
    }

    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing dir)
    {
        return this.sinkDirections.contains(dir);
    }

    public double getOfferedEnergy()
    {
        // Offers the whole linked balance, which is 0 without an owner or when field_72995_K is
        // set.
        return owner != null ? getLinkedEnergy() : 0.0D;
    }

    public void drawEnergy(double amount)
    {
        // Draws by the energy net come out of the shared balance; with no owner they are ignored.
        if (owner!=null) { useLinkedEnergy(amount); }
    }

}
