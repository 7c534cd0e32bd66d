/*
 * Turns kinetic energy drawn from the block in front into EU held in an internal buffer, then
 * hands that buffer out in two ways: as an IC2 energy-net source on every side but the front, and,
 * while the wireless flag is on, by pushing energy directly into Energy components of tile
 * entities found through field_145850_b. Each server tick first refills the buffer through
 * gainEnergy, which uses the kinetic source cached by updateSource, and then runs the wireless
 * charge. Client network events toggle the flag and move the output tier between 1 and 10; the
 * flag, buffer and tier persist in NBT.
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

import java.util.Map;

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
import ru.cyvalin.container.ContainerWirelessKG;
import ru.cyvalin.gui.GuiWirelessKG;

public class TileWirelessKG extends TileEntityInventory implements IHasGui, IEnergySource,
        INetworkClientTileEntityEventListener {
    /**
     * EU produced per unit of kinetic energy: a quarter of the configured kinetic generator value,
     * read once at construction and never saved.
     */
    private final double euPerKu;
    protected IKineticSource source;
    protected int tier;
    /**
     * Raised by gainEnergy and lowered both by the wireless loop and by the energy net through
     * drawEnergy.
     */
    protected double storage;
    protected double maxStorage;
    protected double production;
    private boolean isWirelessActive;
    /**
     * Keeps the tile from being added to the energy net twice, or removed when it was never added.
     */
    private boolean registeredToEnet;

    public TileWirelessKG() {
        this.isWirelessActive = true;
        this.euPerKu = 0.25 * ConfigUtil.getFloat(MainConfig.get(), "balance/energy/generator/Kinetic");
        this.tier = 4;
        this.maxStorage = 1000000.0;
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // The active state follows whether any kinetic energy arrived this tick, and it is only
        // set when it differs.
        boolean newActive = this.gainEnergy();
        if (this.getActive() != newActive) {
            this.setActive(newActive);
        }
        // Each tile's share is capped by getOfferedEnergy, re-read per tile, so both the tier's
        // power and the shrinking buffer limit it. For example, with 200 EU stored and a higher
        // tier cap, a tile with 150 free gets 150, and the next tile gets at most the 50 left.
        if (this.isWirelessActive && this.getOfferedEnergy() > 0) {

            Map<BlockPos, TileEntity> teMap = this.field_145850_b.func_175726_f(this.field_174879_c).func_177434_r();
            if (!teMap.isEmpty()) {
                teMap.values().stream()
                        // Get all TileEntityBlocks and filter IChargerDispatcherTile away
                        .filter(tile -> tile instanceof TileEntityBlock && !(tile instanceof IChargerDispatcherTile))
                        .map(tile -> (TileEntityBlock) tile)
                        // Filter tiles that have Energy Component
                        .filter(tile -> tile.hasComponent(Energy.class))
                        .map(tile -> (Energy) tile.getComponent(Energy.class))
                        // Filter tiles that can be charged
                        .filter(energy -> !energy.getSinkDirs().isEmpty() && energy.getSourceDirs().isEmpty() && !energy.isMultiSource())
                        // Recharge them
                        .forEach((energy) -> {
                            double freeEnergy = energy.getFreeEnergy();
                            if (freeEnergy > 0) {
                                // The buffer drops by what addEnergy reports as added, not by what
                                // was offered, so a tile that accepts less costs less.
                                this.storage -= energy.addEnergy(Math.min(freeEnergy, this.getOfferedEnergy()));
                            }
                        });
            }
        }
    }

    /**
     * Returns true only when kinetic energy arrived, and always refreshes production, so an idle
     * tick reports 0.
     */
    protected boolean gainEnergy() {

        // The simulated draw sizes the real one. The real draw is also capped by storage space.
        // Example: with euPerKu 1.0, 800 KU available and 500 EU free, 500 KU are drawn, and
        // production and the storage's rise are 500 EU.
        int maxKineticOutput = this.getEnergyAvailable();
        double freeStorage = Math.min(this.maxStorage - this.storage, this.euPerKu * maxKineticOutput);
        // Flooring keeps the draw from converting to more EU than the free space. If the free
        // space is smaller than euPerKu, the request is 0 and nothing is drawn.
        int receivedKineticEnergy = this.drawEnergyAvailable((int) Math.floor(freeStorage / this.euPerKu));
        if (receivedKineticEnergy > 0) {
            // Production is the converted amount, which the draw keeps within the free space.
            this.production = receivedKineticEnergy * this.euPerKu;
            this.storage += Math.min(this.production, freeStorage);
            return true;
        } else {
            this.production = 0.0;
            return false;
        }
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        // The energy-net part runs only while field_72995_K is false, whereas updateSource below
        // runs on every load.
        if (!this.registeredToEnet && !this.field_145850_b.field_72995_K) {
            EnergyNet.instance.addTile(this);
            this.registeredToEnet = true;
        }

        this.updateSource();
    }

    @Override
    protected void onUnloaded() {
        if (this.registeredToEnet && !this.field_145850_b.field_72995_K) {
            EnergyNet.instance.removeTile(this);
            this.registeredToEnet = false;
        }
        super.onUnloaded();
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Only the flag, buffer and tier are restored; production and the cached source are
        // rebuilt at run time.
        this.isWirelessActive = nbt.func_74767_n("isWirelessActive");
        this.storage = nbt.func_74769_h("storage");
        this.tier = nbt.func_74762_e("tier");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("isWirelessActive", this.isWirelessActive);
        nbt.func_74780_a("storage", this.storage);
        nbt.func_74768_a("tier", this.tier);
        return nbt;
    }

    @Override
    public ContainerBase<TileWirelessKG> getGuiContainer(EntityPlayer player) {
        return new ContainerWirelessKG(player, this);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiWirelessKG(new ContainerWirelessKG(player, this));
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    protected void setFacing(EnumFacing facing) {
        super.setFacing(facing);
        // The source of the old front is dropped, so the block now in front is looked up.
        this.source = null;
        this.updateSource();
    }

    @Override
    protected void onNeighborChange(Block neighbor, BlockPos neighborPos) {
        super.onNeighborChange(neighbor, neighborPos);
        // Only a change at the block on the facing side matters, and even then the cached source
        // is kept unless it is null or reports func_145837_r.
        if (this.func_174877_v().func_177972_a(this.getFacing()).equals(neighborPos)) {
            this.updateSource();
        }
    }

    /**
     * A cached source is kept until it is null or its tile reports func_145837_r, and setFacing
     * clears it. Only then is the tile in front looked up again.
     */
    protected void updateSource() {
        if (this.source == null || ((TileEntity) this.source).func_145837_r()) {
            TileEntity te = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(this.getFacing()));
            if (te instanceof IKineticSource) {
                this.source = (IKineticSource) te;
            } else {
                this.source = null;
            }
        }

    }

    /**
     * Event 1 toggles wireless charging, and events 2 and 3 move the tier by one; any other id
     * changes nothing but still reaches func_70296_d.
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
        }
        this.func_70296_d();
    }

    protected void changeEnergyTier(int value) {
        // Clamps the tier to 1..10: for example, tier 10 raised stays 10 and tier 1 lowered stays
        // 1.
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

    protected int drawEnergyAvailable(int amount) {
        // Performs the real draw on the side func_176734_d gives for the facing; with no source,
        // or one reporting func_145837_r, it returns 0.
        return this.source != null && !((TileEntity) this.source).func_145837_r() ? this.source.drawKineticEnergy(this.getFacing().func_176734_d(), amount, false) : 0;
    }

    protected int getEnergyAvailable() {
        // Simulates a draw of the source's full connection bandwidth on that same side, so
        // gainEnergy learns how much it could take without removing any.
        return this.source != null && !((TileEntity) this.source).func_145837_r() ? this.source.drawKineticEnergy(this.getFacing().func_176734_d(), this.source.getConnectionBandwidth(this.getFacing().func_176734_d()), true) : 0;
    }

    @Override
    public double getOfferedEnergy() {
        // Offers the buffer, capped by the power IC2 allows for the current tier; the energy net
        // then takes its share through drawEnergy.
        return Math.min(this.storage, EnergyNet.instance.getPowerFromTier(this.getSourceTier()));
    }

    @Override
    public void drawEnergy(double amount) {
        this.storage -= amount;
    }

    @Override
    public int getSourceTier() {
        return this.tier;
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        // Every side but the front emits, since the front is where the kinetic source sits.
        return side != this.getFacing();
    }
}
