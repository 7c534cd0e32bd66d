/*
 * Turns kinetic energy drawn from the block in front into EU kept in an internal buffer, and sends
 * that buffer out in two ways. Each server tick gainEnergy first asks the cached kinetic source
 * how much it could give, limits that to the room left in the buffer, then draws for real and
 * converts at euPerKu. The IC2 energy net takes up to the tier cap from getOfferedEnergy on every
 * side but the front and reports the amount through drawEnergy. While wireless mode is on, the
 * tick also pushes the buffer straight into sink-only energy components of tiles in the same
 * chunk. GUI events toggle that mode and move the tier.
 */
package ru.cyvalin.tileentities.wireless;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IKineticSource;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;
import ic2.core.init.MainConfig;
import ic2.core.util.ConfigUtil;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IChargerDispatcherTile;
import ru.cyvalin.container.ContainerWirelessKGChunk;
import ru.cyvalin.gui.GuiWirelessKGChunk;

public class TileWirelessKGChunk extends TileEntityInventory
        implements IHasGui, IEnergySource, INetworkClientTileEntityEventListener {
    /**
     * EU gained per unit of kinetic energy, a quarter of the configured kinetic generator factor;
     * with a factor of 1, each KU gives 0.25 EU.
     */
    private final double euPerKu = 0.25 * ConfigUtil.getFloat(MainConfig.get(), "balance/energy/generator/Kinetic");
    protected IKineticSource source;
    protected int tier;
    /**
     * Current EU in the buffer, kept at or below maxStorage by gainEnergy; it is saved to NBT,
     * while maxStorage is not and comes only from the constructor.
     */
    protected double storage;
    protected double maxStorage;
    /**
     * EU gained on the last tick, or zero when nothing was drawn.
     */
    protected double production;
    private boolean isWirelessActive = true;
    /**
     * Stops this tile from being added to or removed from the energy net twice.
     */
    private boolean registeredToEnet;

    public TileWirelessKGChunk() {
        this.tier = 4;
        this.maxStorage = 1e6;
    }

    protected void updateEntityServer() {
        super.updateEntityServer();
        // The active state follows whether any kinetic energy arrived this tick; setActive is
        // called only when that changes.
        boolean newActive = this.gainEnergy();
        if (this.getActive() != newActive) {
            this.setActive(newActive);
        }

        if (isWirelessActive) {
            if (getOfferedEnergy() > 0) {
                // Push stored energy directly into pure energy sinks located in the same chunk
                field_145850_b.func_175726_f(this.field_174879_c).func_177434_r().values().stream().filter(
                        tile -> tile instanceof TileEntityBlock && !(tile instanceof IChargerDispatcherTile)).map(
                        tile -> (TileEntityBlock) tile).filter(tile -> tile.hasComponent(Energy.class)).map(
                        tile -> tile.getComponent(Energy.class)).filter(
                        energy -> !energy.getSinkDirs().isEmpty() && energy.getSourceDirs().isEmpty()
                                && !energy.isMultiSource()).forEach(energy -> {
                    // getOfferedEnergy is read again for every sink, so each sink can take up to
                    // the tier cap out of what is left, and storage drops by the amount that
                    // addEnergy reports as accepted.
                    double freeEnergy = energy.getFreeEnergy();
                    if (freeEnergy > 0) {
                        storage -= energy.addEnergy(Math.min(freeEnergy, getOfferedEnergy()));
                    }
                });
            }
        }
    }

    protected boolean gainEnergy() {
        int KURequested;

        KURequested = getEnergyAvailable();
        if (KURequested <= 0) {
            this.production = 0;
            return false;
        }

        // Room left in the buffer, in KU, rounded down so the buffer never overfills: with 1,000
        // EU free and euPerKu 0.25 this gives 4,000 KU.
        int maxStorable = (int) Math.floor((this.maxStorage - this.storage) / this.euPerKu);

        int drawAmount = Math.min(KURequested, maxStorable);

        if (drawAmount <= 0) {
            this.production = 0;
            return false;
        }

        // Real draw after the simulated one in getEnergyAvailable; the source may still give less
        // than asked, so production uses the amount actually returned.
        int receivedKineticEnergy = drawEnergyAvailable(drawAmount);
        if (receivedKineticEnergy > 0) {
            this.production = receivedKineticEnergy * this.euPerKu;
            this.storage += this.production;
            return true;
        } else {
            this.production = 0;
            return false;
        }
    }


    protected void onLoaded() {
        super.onLoaded();
        // Joins the energy net only on the server and only once.
        if ((!this.registeredToEnet) && (!this.field_145850_b.field_72995_K)) {
            EnergyNet.instance.addTile(this);
            this.registeredToEnet = true;
        }

        updateSource();
    }

    protected void onUnloaded() {
        // Mirrors onLoaded and leaves the energy net only if this tile joined it.
        if ((this.registeredToEnet) && (!this.field_145850_b.field_72995_K)) {
            EnergyNet.instance.removeTile(this);
            this.registeredToEnet = false;
        }
        this.func_70296_d();
        super.onUnloaded();
    }

    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Reads back the three values that func_189515_b writes under the same keys; maxStorage
        // and the cached source are not stored.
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

    public ContainerBase<TileWirelessKGChunk> getGuiContainer(EntityPlayer player) {
        return new ContainerWirelessKGChunk(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiWirelessKGChunk(new ContainerWirelessKGChunk(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }


    protected void setFacing(EnumFacing facing) {
        super.setFacing(facing);
        // The source of the old front is dropped, so the block now in front is looked up.
        this.source = null;
        updateSource();
    }


    protected void onNeighborChange(Block neighbor, BlockPos neighborPos) {
        super.onNeighborChange(neighbor, neighborPos);
        // Only a change at the block in front can alter the kinetic source.
        if (this.func_174877_v().func_177972_a(this.getFacing()).equals(neighborPos)) {
            this.updateSource();
        }
    }

    protected void updateSource() {

        // The cached source is looked up again only when it is null or invalid; setFacing clears it.
        if (this.source == null || ((TileEntity) this.source).func_145837_r()) {
            // The source is the tile directly in front of this block, along getFacing().
            TileEntity te = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(this.getFacing()));
            if (te instanceof IKineticSource) {
                this.source = (IKineticSource) te;
            } else {
                this.source = null;
            }
        }
    }

    /**
     * Event ids sent from the GUI: 1 toggles wireless mode, 2 raises the tier and 3 lowers it; any
     * other id changes nothing but still reaches func_70296_d.
     */
    public void onNetworkEvent(EntityPlayer player, int event) {
        switch (event) {
            case 1:
                this.isWirelessActive = !this.isWirelessActive;

                break;
            case 2:
                this.changeEnergyTier(1);
                break;
            case 3:
                this.changeEnergyTier(-1);
                break;
        }

        this.func_70296_d();
    }

    protected void changeEnergyTier(int value) {
        // Keeps the tier within 1 to 10: a raise from tier 10 stays at 10, and a lower from tier 1
        // stays at 1.
        this.tier = value < 0 ? Math.max(this.tier + value, 1) : Math.min(this.tier + value, 10);
    }

    public boolean getIsWirelessActive() {
        return isWirelessActive;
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

    protected int drawEnergyAvailable(int amount) {
        if (this.source != null && !((TileEntity) this.source).func_145837_r()) {
            // Passes false, so the kinetic energy is really taken, while getEnergyAvailable passes
            // true to only simulate the draw; both use getFacing().func_176734_d() as the side.
            return this.source.drawKineticEnergy(this.getFacing().func_176734_d(), amount, false);
        } else {
            return 0;
        }
    }

    protected int getEnergyAvailable() {
        if (this.source != null && !((TileEntity) this.source).func_145837_r()) {
            // Asks how much the source could give at its full connection bandwidth toward this
            // block; gainEnergy then caps the real draw by this figure.
            return this.source.drawKineticEnergy(this.getFacing().func_176734_d(),
                    this.source.getConnectionBandwidth(this.getFacing().func_176734_d()), true);
        } else {
            return 0;
        }
    }

    public double getOfferedEnergy() {
        // Output per tick is limited by the energy net's power for the current tier and never
        // exceeds what is stored.
        return Math.min(this.storage, EnergyNet.instance.getPowerFromTier(this.getSourceTier()));
    }

    public int getSourceTier() {
        return this.tier;
    }

    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        // Emits on every side but the front, where the kinetic source sits.
        return side != this.getFacing();
    }


    public void drawEnergy(double amount) {
        // Removes from the buffer what the energy net took after asking getOfferedEnergy.
        this.storage -= amount;
    }
}
