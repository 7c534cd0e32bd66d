/*
 * Pulls kinetic energy from the tile in front, converts it into an internal EU buffer, and sends
 * that buffer out two ways: to the IC2 energy net, and wirelessly to a receiver whose position is
 * stored on a binder item in coordSlot. On each server tick, updateEntityServer first calls
 * gainEnergy, which probes the source with a simulated draw and then draws for real, and then
 * resolves the target from the slot and sends it up to getOfferedEnergy. The wireless send and the
 * energy net's drawEnergy both take from the same storage field. The cached source is refreshed on
 * load, on a facing change and on a change to the block in front.
 */
package ru.cyvalin.tileentities.wireless;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IKineticSource;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.invslot.InvSlot;
import ic2.core.init.MainConfig;
import ic2.core.util.ConfigUtil;
import ic2.core.util.StackUtil;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IWirelessReceiverCoords;
import ru.cyvalin.container.ContainerWirelessKGCoords;
import ru.cyvalin.gui.GuiWirelessKGCoords;
import ru.cyvalin.items.tools.ItemCoordBinderEnergy;

public class TileWirelessKGCoords extends TileEntityInventory
        implements IHasGui, IEnergySource, INetworkClientTileEntityEventListener {
    /**
     * Computed once per instance from the kinetic generator config value; for example, a config
     * value of 4 gives 1 EU per kinetic unit.
     */
    private final double euPerKu = 0.25D * ConfigUtil.getFloat(MainConfig.get(), "balance/energy/generator/Kinetic");
    /**
     * Null when no kinetic source is in front; only updateSource and setFacing assign it.
     */
    protected IKineticSource source;
    public final InvSlot coordSlot;
    protected int tier;
    protected double storage;
    protected double maxStorage;
    protected double production;
    /**
     * Set to true by the constructor and flipped by network event 1; it gates only the wireless
     * send, not what the energy net may draw.
     */
    private boolean isWirelessActive;
    /**
     * Makes sure addTile and removeTile each run once per load, and only on the side where
     * field_72995_K is false.
     */
    private boolean registeredToEnet;
    /**
     * Recomputed from the slot on every tick and not written to NBT.
     */
    private BlockPos destPos;

    public TileWirelessKGCoords() {
        this.isWirelessActive = true;
        this.tier = 4;
        this.maxStorage = 1.0E6D;
        this.coordSlot = new InvSlot(this, "coordModule", InvSlot.Access.IO, 1){

            @Override
            public boolean accepts(ItemStack stack) {
                // Only binders pointing at another block in this dimension are accepted
                if (stack.func_77973_b() instanceof ItemCoordBinderEnergy) {
                    NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
                    // Uses the same checks as resolveDestPos: both NBT keys must be present, the
                    // target must differ from func_174877_v, and the dimension must match.
                    return nbt.func_74764_b("targetPosLong") && !TileWirelessKGCoords.this.func_174877_v().equals(BlockPos.func_177969_a(nbt.func_74763_f("targetPosLong"))) && nbt.func_74764_b("targetDim") && TileWirelessKGCoords.this.func_145831_w().field_73011_w.getDimension() == nbt.func_74762_e("targetDim");
                } else {
                    return false;
                }
            }
        };
    }

    protected void updateEntityServer() {
        super.updateEntityServer();
        // Energy is gathered before the offer is computed, so energy converted this tick can be
        // sent in the same tick; setActive is called only when the state changes.
        boolean newActive = this.gainEnergy();
        if (this.getActive() != newActive) {
            this.setActive(newActive);
        }
        double offeredEnergy = this.getOfferedEnergy();
        destPos = resolveDestPos();
        if (destPos != null && this.isWirelessActive && !(offeredEnergy <= 0.0D)) {
            TileEntity tile = this.field_145850_b.func_175625_s(destPos);
            // Anything at destPos that is not a receiver clears destPos and ends the tick without
            // sending.
            if (!(tile instanceof IWirelessReceiverCoords)) {
                destPos = null;
                return;
            }
            IWirelessReceiverCoords wr = (IWirelessReceiverCoords)tile;

            double free = wr.getFreeEnergyReceiver();
            if (free > 0.0D) {
                // Storage falls by what the receiver reports as added, not by the amount
                // requested; for example, with 512 offered and 300 free, 300 is requested.
                this.storage -= wr.addEnergyToReceiver(Math.min(free, offeredEnergy));
            }

        }
    }

    /**
     * Returns null for an empty slot, a different item, a missing key, another dimension, or a
     * target equal to this tile's own position.
     */
    private BlockPos resolveDestPos() {
        ItemStack stack = this.coordSlot.get();
        if (!StackUtil.isEmpty(stack) && stack.func_77973_b() instanceof ItemCoordBinderEnergy) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
            if (nbt.func_74764_b("targetPosLong") && nbt.func_74764_b("targetDim")) {
                if (this.field_145850_b.field_73011_w.getDimension() != nbt.func_74762_e("targetDim")) {
                    return null;
                } else {
                    BlockPos pos = BlockPos.func_177969_a(nbt.func_74763_f("targetPosLong"));
                    return func_174877_v().equals(pos) ? null : pos;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns true only when kinetic energy was actually received, and production holds this
     * tick's EU gain or 0.
     */
    protected boolean gainEnergy() {
        int maxKineticOutput = this.getEnergyAvailable();
        if (maxKineticOutput <= 0) {
            this.production = 0.0D;
            return false;
        } else {
            // This is the free buffer space measured in kinetic units; for example, maxStorage
            // 1e6, storage 999990 and euPerKu 1 give 10, so at most 10 units are drawn even if the
            // source offers 400.
            int maxStorable = (int)Math.floor((this.maxStorage - this.storage) / this.euPerKu);
            int drawAmount = Math.min(maxKineticOutput, maxStorable);
            if (drawAmount <= 0) {
                this.production = 0.0D;
                return false;
            } else {
                int receivedKineticEnergy = this.drawEnergyAvailable(drawAmount);
                if (receivedKineticEnergy > 0) {
                    // The real draw may return less than drawAmount, so production is based on
                    // what was actually received.
                    this.production = receivedKineticEnergy * this.euPerKu;
                    this.storage += this.production;
                    return true;
                } else {
                    this.production = 0.0D;
                    return false;
                }
            }
        }
    }

    protected void onLoaded() {
        super.onLoaded();
        // updateSource runs on both sides, but registration with the energy net happens only on
        // the side where field_72995_K is false.
        if (!this.registeredToEnet && !this.field_145850_b.field_72995_K) {
            EnergyNet.instance.addTile(this);
            this.registeredToEnet = true;
        }

        this.updateSource();
    }

    protected void onUnloaded() {
        if (this.registeredToEnet && !this.field_145850_b.field_72995_K) {
            EnergyNet.instance.removeTile(this);
            this.registeredToEnet = false;
        }

        // func_70296_d is called after leaving the energy net and before the superclass unload.
        this.func_70296_d();
        super.onUnloaded();
    }

    /**
     * Only isWirelessActive, storage and tier are restored; production, destPos and source are
     * rebuilt at run time.
     */
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.isWirelessActive = nbt.func_74767_n("isWirelessActive");
        this.storage = nbt.func_74769_h("storage");
        this.tier = nbt.func_74762_e("tier");
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("isWirelessActive", this.isWirelessActive);
        nbt.func_74780_a("storage", this.storage);
        nbt.func_74768_a("tier", this.tier);
        return nbt;
    }

    protected void setFacing(EnumFacing facing) {
        super.setFacing(facing);
        // The source of the old front is dropped, so the block now in front is looked up.
        this.source = null;
        this.updateSource();
    }

    protected void onNeighborChange(Block neighbor, BlockPos neighborPos) {
        super.onNeighborChange(neighbor, neighborPos);
        // Only a change at the facing position triggers a lookup, and updateSource still keeps a
        // cached source whose func_145837_r is false.
        if (this.func_174877_v().func_177972_a(this.getFacing()).equals(neighborPos)) {
            this.updateSource();
        }

    }

    protected void updateSource() {
        // A cached source is kept while func_145837_r is false and the facing stays. Otherwise the
        // facing position is checked again.
        if (this.source == null || ((TileEntity)this.source).func_145837_r()) {
            TileEntity te = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(this.getFacing()));
            if (te instanceof IKineticSource) {
                this.source = (IKineticSource)te;
            } else {
                this.source = null;
            }
        }

    }

    protected void changeEnergyTier(int value) {
        // Negative steps stop at 1 and positive steps at 10; for example, tier 10 plus 1 stays 10,
        // and tier 1 minus 1 stays 1.
        this.tier = value < 0 ? Math.max(this.tier + value, 1) : Math.min(this.tier + value, 10);
    }

    public boolean getIsWirelessActive() {
        return this.isWirelessActive;
    }

    public double getProduction() {
        return this.production;
    }

    public double getMaxStorage() {
        return this.maxStorage;
    }

    public double getStorage() {
        return this.storage;
    }

    /**
     * Real draw (simulate false), with func_176734_d of the facing as the side; returns 0 with no
     * usable source.
     */
    protected int drawEnergyAvailable(int amount) {
        return this.source != null && !((TileEntity)this.source).func_145837_r() ? this.source.drawKineticEnergy(this.getFacing().func_176734_d(), amount, false) : 0;
    }

    protected int getEnergyAvailable() {
        // Simulated draw capped by the source's connection bandwidth, used only to size the real
        // draw in gainEnergy.
        return this.source != null && !((TileEntity)this.source).func_145837_r() ? this.source.drawKineticEnergy(this.getFacing().func_176734_d(), this.source.getConnectionBandwidth(this.getFacing().func_176734_d()), true) : 0;
    }

    public void onNetworkEvent(EntityPlayer player, int event) {
        // Code 1 toggles the wireless path, 2 raises the tier and 3 lowers it; any other code
        // changes nothing, but func_70296_d still runs.
        switch(event) {
            case 1:
                this.isWirelessActive = !this.isWirelessActive;
                break;
            case 2:
                this.changeEnergyTier(1);
                break;
            case 3:
                this.changeEnergyTier(-1);
                break;
            default:
                break;
        }
        this.func_70296_d();
    }

    public double getOfferedEnergy() {
        // Capped by both the buffer and the tier's power; for example, storage 100 offers 100 even
        // when the tier allows more.
        return Math.min(this.storage, EnergyNet.instance.getPowerFromTier(this.getSourceTier()));
    }

    public void drawEnergy(double amount) {
        // The energy net reports the amount it takes here, and that amount is subtracted from the
        // shared buffer.
        this.storage -= amount;
    }

    public int getSourceTier() {
        return this.tier;
    }

    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        // Emits on every side except the facing side, which looks toward the kinetic source.
        return side != this.getFacing();
    }

    public ContainerBase<?> getGuiContainer(EntityPlayer player) {
        return new ContainerWirelessKGCoords(player,this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiWirelessKGCoords(new ContainerWirelessKGCoords(player, this));
    }

    /**
     * Closing the GUI needs no cleanup.
     */
    public void onGuiClosed(EntityPlayer player) {
    }
}
