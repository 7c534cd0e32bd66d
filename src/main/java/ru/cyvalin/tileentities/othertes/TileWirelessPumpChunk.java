/*
 * Pumps liquid blocks from a small box around the machine into a 10000 mB tank, and pushes the
 * tank's fluid to fluid-holding tile entities in the same chunk. On each server tick a progress
 * counter spends energy until it reaches operationLength, and then operate(false) drains every
 * source block that fits; canOperate runs the same scan in simulate mode. Pushing works from a
 * cached list of receiver positions that is rebuilt on a countdown, with a per-tick budget of
 * sentLiquidAmount. Players change that budget and toggle pushing through client network events.
 * Upgrades feed setUpgradeStat, which recomputes speed, energy use, tier and capacity and rescales
 * the progress counter.
 */
package ru.cyvalin.tileentities.othertes;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.upgrade.IUpgradableBlock;
import ic2.api.upgrade.UpgradableProperty;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.audio.AudioSource;
import ic2.core.audio.PositionSpec;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Fluids;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotConsumableLiquid;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.invslot.InvSlotUpgrade;
import ic2.core.block.machine.tileentity.TileEntityElectricMachine;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerWirelessPumpChunk;
import ru.cyvalin.gui.GuiWirelessPumpChunk;
import ru.cyvalin.utils.FluidHelperWI;

/**
 * The energy buffer and discharge slot used below come from the superclass; the interfaces add
 * GUI, upgrade and client-event hooks.
 */
public class TileWirelessPumpChunk extends TileEntityElectricMachine implements IHasGui, IUpgradableBlock, INetworkClientTileEntityEventListener {
    public final InvSlotOutput outputSlot;
    public final InvSlotConsumableLiquid containerSlot;
    public final InvSlotUpgrade upgradeSlot;

    protected final FluidTank fluidTank;
    protected final Fluids fluids;
    protected final int defaultTier;
    protected final int defaultEnergyStorage;
    protected final int defaultEnergyConsume;
    protected final int defaultOperationLength;
    /**
     * Counts ticks of the current pump cycle, from 0 up to operationLength.
     */
    protected short progress;
    /**
     * Fraction of the cycle done, 0 to 1, recomputed every server tick for the GUI.
     */
    protected double guiProgress;
    protected int energyConsume;
    protected int operationsPerTick;
    protected int operationLength;
    private AudioSource audioSource;
    /**
     * Wireless push toggle, separate from the superclass active state set through setActive, which
     * only tracks pumping and drives the sound.
     */
    private boolean isActive;
    /**
     * Upper limit in mB on fluid pushed out per tick, split across receivers in list order.
     */
    private int sentLiquidAmount;
    /**
     * Stays null until the first tick on which pushing happens with fluid in the tank; entries are
     * removed in place when they stop being valid receivers.
     */
    private List<BlockPos> cachedReceiverPositions = null;
    private int pushCacheTimer = 0;

    public TileWirelessPumpChunk() {
        // These two arguments match defaultEnergyStorage and defaultTier set below.
        super(20, 2);
        this.fluids = this.addComponent(new Fluids(this));
        // The tank is registered as extractable, so the Fluids component can also expose it to
        // other machines.
        this.fluidTank = this.fluids.addTankExtract("fluid", 10000);

        this.outputSlot = new InvSlotOutput(this, "output", 1, InvSlot.InvSide.SIDE);
        this.upgradeSlot = new InvSlotUpgrade(this, "upgrade", 3);
        this.containerSlot = new InvSlotConsumableLiquid(this, "input", InvSlot.Access.I, 1, InvSlot.InvSide.TOP,
                InvSlotConsumableLiquid.OpType.Fill);

        this.defaultTier = 2;
        this.operationLength = 20;
        this.defaultOperationLength = 20;
        this.defaultEnergyStorage = 20;
        this.energyConsume = 1;
        this.defaultEnergyConsume = 1;
        this.isActive = true;
        this.sentLiquidAmount = 1000;
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        // Upgrade stats are only computed when field_72995_K is false; func_70296_d covers later
        // changes.
        if (!this.field_145850_b.field_72995_K) {
            this.setUpgradeStat();
        }

    }

    @Override
    protected void onUnloaded() {
        if (IC2.platform.isRendering() && this.audioSource != null) {
            IC2.audioManager.removeSources(this);
            this.audioSource = null;
        }
        super.onUnloaded();
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        boolean needsInvUpdate = false;
        // The stored energy must cover a whole cycle, not just one tick. With the defaults (1 per
        // tick, length 20, storage 20) the buffer has to be full. A failing simulated scan also
        // stops progress.
        if (this.canOperate() && this.energy.getEnergy() >= this.energyConsume * this.operationLength) {
            // A cycle takes operationLength + 1 ticks: 20 ticks add progress and spend energy, and
            // the 21st resets progress and pumps without spending.
            if (this.progress < this.operationLength) {
                ++this.progress;
                this.energy.useEnergy(this.energyConsume);
            } else {
                this.progress = 0;
                this.operate(false);
                needsInvUpdate = true;
            }
            this.setActive(true);
        } else {
            this.setActive(false);
        }
        needsInvUpdate |= this.containerSlot.processFromTank(this.fluidTank, this.outputSlot);
        needsInvUpdate |= this.upgradeSlot.tickNoMark();
        // Rescaling in setUpgradeStat keeps progress at or below operationLength, so this stays
        // within 0 to 1.
        this.guiProgress = (double) this.progress / this.operationLength;

        // Wirelessly push stored fluid to fluid-capable tiles in the same chunk
        if (isActive) {
            FluidStack fs = fluidTank.getFluid();
            if (fs != null && fs.amount > 0) {
                // Receiver list is rebuilt every 20 ticks
                if (cachedReceiverPositions == null || pushCacheTimer <= 0) {
                    updateFluidHandlersCache();
                    pushCacheTimer = 20;
                } else {
                    pushCacheTimer--;
                }

                // The budget is a copy with the tank's fluid type. For example, with
                // sentLiquidAmount 1000 and 300 mB stored, at most 300 mB leave this tick.
                FluidStack pushStack = new FluidStack(fs, Math.min(sentLiquidAmount, fs.amount));
                Iterator<BlockPos> it = cachedReceiverPositions.iterator();
                while (it.hasNext() && pushStack.amount > 0) {
                    BlockPos handlerPos = it.next();
                    // Dropped entries stay out of the cache until the next rebuild.
                    if (handlerPos.equals(this.field_174879_c)) { it.remove(); continue; }

                    TileEntity tile = this.field_145850_b.func_175625_s(handlerPos);
                    if (tile == null || tile.func_145837_r()) { it.remove(); continue; }

                    // Machines with a Fluids component are filled tank by tank, each with a
                    // simulated fill first, so a partly accepting tank takes only what it reports.
                    Fluids fl = tile instanceof TileEntityBlock ? ((TileEntityBlock)tile).getComponent(Fluids.class) : null;
                    if (fl != null) {
                        for (Fluids.InternalFluidTank ift : fl.getAllTanks()) {
                            if (pushStack.amount <= 0) break;
                            int filled = ift.fill(pushStack, false);
                            if (filled > 0) {
                                ift.fill(new FluidStack(pushStack, filled), true);
                                // The tank is drained by exactly what the receiver accepted, so
                                // fluid is neither duplicated nor lost between the two.
                                fluidTank.drain(filled, true);
                                pushStack.amount -= filled;
                                needsInvUpdate = true;
                            }
                        }
                    } else {
                        IFluidHandler handler = FluidHelperWI.getHandler(tile);
                        if (handler == null) { it.remove(); continue; }
                        // Other tiles are filled in one committed call, and the accepted amount is
                        // taken from the tank.
                        int filled = handler.fill(pushStack, true);
                        if (filled > 0) {
                            fluidTank.drain(filled, true);
                            pushStack.amount -= filled;
                            needsInvUpdate = true;
                        }
                    }
                }
            }
        }

        if (needsInvUpdate) {
            // This calls the superclass version on purpose, so routine inventory and fluid changes
            // skip the upgrade recalculation done in this class's override.
            super.func_70296_d();
        }
    }

    /**
     * Scans only the chunk holding this machine, skipping itself, invalid tiles and tiles
     * FluidHelperWI does not report as fluid tiles.
     */
    private void updateFluidHandlersCache() {
        cachedReceiverPositions = new ArrayList<>();
        Map<BlockPos, TileEntity> teMap = this.field_145850_b.func_175726_f(this.field_174879_c).func_177434_r();
        for (Map.Entry<BlockPos, TileEntity> entry : teMap.entrySet()) {
            TileEntity tile = entry.getValue();
            if (tile == this || tile.func_145837_r()) continue;
            if (FluidHelperWI.isFluidTile(tile)) cachedReceiverPositions.add(entry.getKey());
        }
    }

    public boolean canOperate() {
        // Uses the same scan as pumping, in simulate mode, so it is true when at least one nearby
        // source block would fit whole into the tank.
        return this.operate(true);
    }

    public boolean operate(boolean sim) {
        // A full tank ends the scan at once. A tank that is not full but cannot take a whole block
        // is handled in pump.
        if (this.fluidTank.getFluidAmount() == this.fluidTank.getCapacity()) {
            return false;
        } else {
            boolean found = false;
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

            // The box covers offsets -3 to +2 on each axis, and each point is widened by its six
            // neighbours. Positions are checked from -4 to +3, and most are visited more than
            // once.
            for(int i = this.field_174879_c.func_177958_n() - 3; i < this.field_174879_c.func_177958_n() + 3; ++i) {
                for(int k = this.field_174879_c.func_177952_p() - 3; k < this.field_174879_c.func_177952_p() + 3; ++k) {
                    for(int j = this.field_174879_c.func_177956_o() - 3; j < this.field_174879_c.func_177956_o() + 3; ++j) {
                        for(EnumFacing dir : EnumFacing.values()) {
                            mutablePos.func_181079_c(i + dir.func_82601_c(), j + dir.func_96559_d(), k + dir.func_82599_e());
                            FluidStack liquid = this.pump(mutablePos, sim);
                            if (liquid != null) {
                                // Simulation stops at the first pumpable block.
                                if (sim) return true;
                                found = true;
                                // A real run keeps draining blocks until the tank fills. Blocks
                                // already drained read as non-liquid when revisited and are
                                // skipped.
                                if (this.fluidTank.getFluidAmount() == this.fluidTank.getCapacity()) return true;
                            }
                        }
                    }
                }
            }

            return found;
        }
    }

    /**
     * Only fills when the whole block's fluid fits, with no partial pumping. For example, with
     * 9500 of 10000 mB stored and a 1000 mB source, the simulated fill gives 500 and the block is
     * left in place.
     */
    public FluidStack pump(BlockPos pos, boolean sim) {
        FluidStack liquid = getFluidFromBlock(pos);
        if (liquid == null) return null;
        if (!sim) {
            int simulatedFill = this.fluidTank.fill(liquid, false);
            if (simulatedFill >= liquid.amount) {
                this.fluidTank.fill(liquid, true);
                drainBlock(pos);
                return liquid;
            }
            return null;
        }
        return this.fluidTank.fill(liquid, false) >= liquid.amount ? liquid : null;
    }

    /**
     * Forge fluid blocks get their own drain call first. Then func_175698_g is called on the
     * position whatever the block type.
     */
    private void drainBlock(BlockPos pos) {
        IBlockState state = this.field_145850_b.func_180495_p(pos);
        if (state.func_177230_c() instanceof IFluidBlock) {
            ((IFluidBlock)state.func_177230_c()).drain(this.field_145850_b, pos, true);
        }
        this.field_145850_b.func_175698_g(pos);
    }

    private FluidStack getFluidFromBlock(BlockPos pos) {
        IBlockState state = this.field_145850_b.func_180495_p(pos);
        // Only liquid materials are considered. Forge fluid blocks report their amount through a
        // simulated drain, and empty or typeless results count as nothing.
        if (state.func_185904_a().func_76224_d()) {
            Block block = state.func_177230_c();
            if (block instanceof IFluidBlock) {
                IFluidBlock fluidBlock = (IFluidBlock)block;
                if (fluidBlock.canDrain(this.field_145850_b, pos)) {
                    FluidStack drained = fluidBlock.drain(this.field_145850_b, pos, false);
                    if (drained != null && drained.amount > 0 && drained.getFluid() != null) return drained;
                }
            } else {
                // Non-Forge liquids: only source blocks (meta 0), fluid looked up by registry or unlocalized name
                int meta = block.func_176201_c(state);
                if (meta == 0) {
                    ResourceLocation registryName = block.getRegistryName();
                    if (registryName != null) {
                        Fluid fluid = FluidRegistry.getFluid(registryName.func_110623_a());
                        if (fluid != null) return new FluidStack(fluid, 1000);
                    }
                    String unlocalized = block.func_149739_a();
                    if (unlocalized != null) {
                        // A name such as "tile.foo" is looked up as "foo"; the registry path is
                        // tried first. Any match yields a fixed 1000 mB.
                        String name = unlocalized.startsWith("tile.") ? unlocalized.substring(5) : unlocalized;
                        Fluid fluid = FluidRegistry.getFluid(name);
                        if (fluid != null) return new FluidStack(fluid, 1000);
                    }
                }
            }
        }
        return null;
    }

    public boolean getIsWirelessActive() {
        return this.isActive;
    }

    public FluidTank getFluidTank() {
        return this.fluidTank;
    }

    public double getGuiProgress() {
        return this.guiProgress;
    }

    public int getSentLiquidAmount() {
        return this.sentLiquidAmount;
    }

    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // operationLength is recomputed from the upgrade slot before the saved progress is
        // restored. Missing keys read as 0 or false.
        this.operationLength = this.upgradeSlot.getOperationLength(this.defaultOperationLength);
        this.progress = nbt.func_74765_d("progress");
        this.isActive = nbt.func_74767_n("isActive");
        this.sentLiquidAmount = nbt.func_74762_e("sentLiquidAmount");
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74777_a("progress", this.progress);
        nbt.func_74757_a("isActive", this.isActive);
        nbt.func_74768_a("sentLiquidAmount", this.sentLiquidAmount);
        return nbt;
    }

    public void onNetworkUpdate(String field) {
        if (field.equals("active")) {
            // The looping pump sound is created lazily on the first "active" update and then
            // started or stopped to follow getActive.
            if (this.audioSource == null) {
                this.audioSource = IC2.audioManager.createSource(this, PositionSpec.Center, "Machines/PumpOp.ogg", true, false, IC2.audioManager.getDefaultVolume());
            }

            if (this.getActive()) {
                if (this.audioSource != null) {
                    this.audioSource.play();
                }
            } else if (this.audioSource != null) {
                this.audioSource.stop();
            }
        }

        super.onNetworkUpdate(field);
    }

    /**
     * Every call on the simulating side also recomputes upgrade stats. That covers the upgrade
     * slot changes and GUI events routed through here.
     */
    public void func_70296_d() {
        super.func_70296_d();
        if (IC2.platform.isSimulating()) {
            this.setUpgradeStat();
        }
    }

    public void setUpgradeStat() {
        // Keeps the cycle's completed fraction across upgrade changes. For example, 10 of 20 is
        // 0.5, and a new length of 10 gives floor(5 + 0.1) = 5. The 0.1 keeps values like 2.9999
        // from dropping to 2.
        double previousProgress = (double) this.progress / this.operationLength;
        this.operationsPerTick = this.upgradeSlot.getOperationsPerTick(this.defaultOperationLength);
        this.operationLength = this.upgradeSlot.getOperationLength(this.defaultOperationLength);
        this.energyConsume = this.upgradeSlot.getEnergyDemand(this.defaultEnergyConsume);
        this.energy.setSinkTier(this.upgradeSlot.getTier(this.defaultTier));
        this.dischargeSlot.setTier(this.energy.getSinkTier());
        // Capacity is derived from the default values, so the energy check in updateEntityServer
        // can still be met after upgrades.
        this.energy.setCapacity(this.upgradeSlot.getEnergyStorage(this.defaultEnergyStorage, this.defaultOperationLength, this.defaultEnergyConsume));
        this.progress = (short)Math.floor(previousProgress * this.operationLength + 0.1);
    }

    public void changeSentAmount(boolean increase) {
        // Steps of 500 mB, clamped between 500 and the tank capacity. From 1000, two decreases
        // give 500 and then 500 again; increases stop at 10000.
        this.sentLiquidAmount = increase ? Math.min(this.sentLiquidAmount + 500, this.fluidTank.getCapacity()) : Math.max(this.sentLiquidAmount - 500, 500);
    }

    public ContainerBase<TileWirelessPumpChunk> getGuiContainer(EntityPlayer player) {
        return new ContainerWirelessPumpChunk(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiWirelessPumpChunk(new ContainerWirelessPumpChunk(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }

    public double getEnergy() {
        return this.energy.getEnergy();
    }

    public boolean useEnergy(double amount) {
        return this.energy.useEnergy(amount);
    }

    public Set<UpgradableProperty> getUpgradableProperties() {
        return EnumSet.of(UpgradableProperty.Processing, UpgradableProperty.Transformer, UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing, UpgradableProperty.FluidProducing);
    }

    public void onNetworkEvent(EntityPlayer player, int event) {
        // Event 1 toggles wireless push, and events 2 and 3 raise or lower the push amount. Other
        // values change nothing but still reach the call below.
        switch(event) {
            case 1:
                this.isActive = !this.isActive;
                break;
            case 2:
                this.changeSentAmount(true);
                break;
            case 3:
                this.changeSentAmount(false);
        }

        // Goes through this class's override, so upgrade stats are recomputed along with marking
        // the change.
        this.func_70296_d();
    }
}
