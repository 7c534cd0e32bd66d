/*
 * Pumps liquid source blocks from a cube around the machine into a 10000 mB tank, and while
 * wireless mode is on pushes tank contents each tick to a position stored on a coordinate binder
 * item in the coordinate slot. Each server tick updateEntityServer charges progress while energy
 * suffices and a simulated scan finds fluid, runs the real scan when progress reaches
 * operationLength, fills containers from the tank, ticks upgrades, then does the wireless
 * transfer. setUpgradeStat recomputes speed, energy and tier from upgrades on load and whenever
 * the overridden func_70296_d runs on the simulating side. GUI network events toggle wireless mode
 * and change the per-tick send amount in 500 mB steps.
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
import ic2.core.util.StackUtil;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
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

import ru.cyvalin.container.ContainerWirelessPumpCoords;
import ru.cyvalin.gui.GuiWirelessPumpCoords;
import ru.cyvalin.items.tools.ItemCoordBinderFluid;
import ru.cyvalin.utils.FluidHelperWI;

public class TileWirelessPumpCoords extends TileEntityElectricMachine implements IHasGui, IUpgradableBlock, INetworkClientTileEntityEventListener {
    public final InvSlotOutput outputSlot;
    public final InvSlotConsumableLiquid containerSlot;
    public final InvSlotUpgrade upgradeSlot;
    public final InvSlot coordSlot;
    protected final FluidTank fluidTank;
    protected final Fluids fluids;
    protected final int defaultTier;
    protected final int defaultEnergyStorage;
    protected final int defaultEnergyConsume;
    protected final int defaultOperationLength;
    /**
     * Tick counter from 0 up to operationLength; it is stored raw in NBT and rescaled by
     * setUpgradeStat when operationLength changes.
     */
    protected short progress;
    protected double guiProgress;
    protected int energyConsume;
    protected int operationsPerTick;
    protected int operationLength;
    private AudioSource audioSource;
    private boolean isActive;
    /**
     * Most millibuckets sent wirelessly per tick; kept between 500 and the tank capacity by
     * changeSentAmount.
     */
    private int sentLiquidAmount;
    /**
     * Recomputed from the coordinate slot on every tick while wireless mode is on; null means
     * there is no valid target.
     */
    private BlockPos destPos;

    public TileWirelessPumpCoords() {
        super(20, 2);
        this.fluids = this.addComponent(new Fluids(this));
        // Defaults before upgrades: 20 ticks per operation, 1 energy per tick and 20 energy
        // storage, so one full operation needs exactly the whole default buffer.
        this.defaultOperationLength = this.operationLength = 20;
        this.defaultEnergyStorage = 20;
        this.defaultEnergyConsume = this.energyConsume = 1;
        this.isActive = true;
        this.sentLiquidAmount = 1000;
        this.fluidTank = this.fluids.addTankExtract("fluid", 10000);
        this.outputSlot = new InvSlotOutput(this, "output", 1, InvSlot.InvSide.SIDE);
        this.upgradeSlot = new InvSlotUpgrade(this, "upgrade", 3);
        this.containerSlot = new InvSlotConsumableLiquid(this, "input", InvSlot.Access.I, 1, InvSlot.InvSide.TOP, InvSlotConsumableLiquid.OpType.Fill);
        this.defaultTier = 2;
        // Accepts only a coordinate binder whose NBT has both target keys, points at another
        // position than this pump and names the dimension the pump is in; resolveDestPos repeats
        // the same checks each tick.
        this.coordSlot = new InvSlot(this, "coordModule", InvSlot.Access.IO, 1) {
            public boolean accepts(ItemStack stack) {
                if (stack.func_77973_b() instanceof ItemCoordBinderFluid) {
                    NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
                    return nbt.func_74764_b("targetPosLong")
                        && !TileWirelessPumpCoords.this.func_174877_v().equals(BlockPos.func_177969_a(nbt.func_74763_f("targetPosLong")))
                        && nbt.func_74764_b("targetDim")
                        && TileWirelessPumpCoords.this.func_145831_w().field_73011_w.getDimension() == nbt.func_74762_e("targetDim");
                }
                return false;
            }
        };
    }

    protected void onLoaded() {
        super.onLoaded();
        // Upgrade stats are only computed on the server, since the upgrade-derived values drive
        // the server-side tick.
        if (!this.field_145850_b.field_72995_K) {
            this.setUpgradeStat();
        }

    }

    protected void onUnloaded() {
        // The sound source only exists on a rendering side, where onNetworkUpdate creates it.
        if (IC2.platform.isRendering() && this.audioSource != null) {
            IC2.audioManager.removeSources(this);
            this.audioSource = null;
        }

        super.onUnloaded();
    }

    /**
     * Yields null for an empty slot, a different item, missing target keys, another dimension or a
     * target equal to the pump's own position; otherwise yields the position decoded from
     * targetPosLong.
     */
    private BlockPos resolveDestPos() {
        ItemStack stack = this.coordSlot.get();
        if (!StackUtil.isEmpty(stack) && stack.func_77973_b() instanceof ItemCoordBinderFluid) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
            if (nbt.func_74764_b("targetPosLong") && nbt.func_74764_b("targetDim")) {
                if (this.field_145850_b.field_73011_w.getDimension() != nbt.func_74762_e("targetDim")) {
                    return null;
                } else {
                    BlockPos pos = BlockPos.func_177969_a(nbt.func_74763_f("targetPosLong"));
                    return this.func_174877_v().equals(pos) ? null : pos;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    protected void updateEntityServer() {
        super.updateEntityServer();
        boolean needsInvUpdate = false;
        // The gate needs energy for a whole operation, not one tick: at defaults 1 × 20 = 20, so
        // the buffer must be full before progress advances, and canOperate also runs a full area
        // scan on each of these ticks.
        if (this.canOperate() && this.energy.getEnergy() >= this.energyConsume * this.operationLength) {
            // Progress climbs 0→operationLength paying energyConsume per tick, and the following
            // tick operates without paying, so with length 20 one cycle takes 21 ticks.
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

        // Fills containers placed in the input slot from the tank and moves them to the output
        // slot.
        needsInvUpdate |= this.containerSlot.processFromTank(this.fluidTank, this.outputSlot);
        needsInvUpdate |= this.upgradeSlot.tickNoMark();
        // Fraction shown by the GUI, e.g. progress 10 of length 20 gives 0.5.
        this.guiProgress = (double)this.progress / this.operationLength;
        // Wireless transfer of the tank contents to the bound target
        if (this.isActive) {
            this.destPos = this.resolveDestPos();
            // The destination is read only after the func_175667_e check on the world passes for
            // that position.
            if (this.destPos != null && this.field_145850_b.func_175667_e(this.destPos)) {
                FluidStack fs = this.fluidTank.getFluid();
                if (fs != null && fs.amount > 0) {
                    // Sends at most sentLiquidAmount and never more than is stored, e.g. a 1000
                    // setting with 400 mB in the tank pushes 400.
                    FluidStack pushStack = new FluidStack(fs, Math.min(this.sentLiquidAmount, fs.amount));
                    TileEntity tile = this.field_145850_b.func_175625_s(this.destPos);
                    // Targets built on IC2 tile blocks are filled through their Fluids component
                    // tank by tank; other tiles fall back to the generic handler from
                    // FluidHelperWI.
                    Fluids fl = tile instanceof TileEntityBlock ? ((TileEntityBlock)tile).getComponent(Fluids.class) : null;
                    if (fl != null) {
                        for (Fluids.InternalFluidTank ift : fl.getAllTanks()) {
                            if (pushStack.amount <= 0) {
                                break;
                            }

                            // Each tank is simulated first and then filled with exactly the
                            // accepted amount, the same amount is drained here and subtracted from
                            // pushStack, so the total spread over all tanks never exceeds the
                            // initial push.
                            int filled = ift.fill(pushStack, false);
                            if (filled > 0) {
                                ift.fill(new FluidStack(pushStack, filled), true);
                                this.fluidTank.drain(filled, true);
                                pushStack.amount -= filled;
                                needsInvUpdate = true;
                            }
                        }
                    } else {
                        IFluidHandler handler = FluidHelperWI.getHandler(tile);
                        if (handler != null) {
                            // A single executing fill; only the amount the handler reports as
                            // accepted is drained from the tank.
                            int filled = handler.fill(pushStack, true);
                            if (filled > 0) {
                                this.fluidTank.drain(filled, true);
                                needsInvUpdate = true;
                            }
                        }
                    }
                }
            }
        }

        if (needsInvUpdate) {
            // Calls the superclass version directly, so this routine change does not also trigger
            // the upgrade recompute in the override below.
            super.func_70296_d();
        }

    }

    /**
     * True when the tank is not full and at least one drainable liquid in range fits in it whole.
     */
    public boolean canOperate() {
        return this.operate(true);
    }

    public boolean operate(boolean sim) {
        // A full tank skips the scan entirely, so canOperate also reports false.
        if (this.fluidTank.getFluidAmount() == this.fluidTank.getCapacity()) {
            return false;
        } else {
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            boolean found = false;

            // Scan the area around the pump for drainable fluid blocks
            for(int i = this.field_174879_c.func_177958_n() - 3; i < this.field_174879_c.func_177958_n() + 3; ++i) {
                for(int k = this.field_174879_c.func_177952_p() - 3; k < this.field_174879_c.func_177952_p() + 3; ++k) {
                    for(int j = this.field_174879_c.func_177956_o() - 3; j < this.field_174879_c.func_177956_o() + 3; ++j) {
                        for(EnumFacing dir : EnumFacing.values()) {
                            mutablePos.func_181079_c(i + dir.func_82601_c(), j + dir.func_96559_d(), k + dir.func_82599_e());
                            FluidStack liquid = this.pump(mutablePos, sim);
                            if (liquid != null) {
                                // A simulation stops at the first block that fits; the real run
                                // keeps pumping every fitting block until the tank fills or the
                                // scan ends.
                                if (sim) {
                                    return true;
                                }

                                found = true;
                                if (this.fluidTank.getFluidAmount() == this.fluidTank.getCapacity()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return found;
        }
    }

    /**
     * Fluid is taken only when the whole block fits, e.g. with 9500 of 10000 mB stored a 1000 mB
     * source is refused; the simulation path changes nothing.
     */
    public FluidStack pump(BlockPos pos, boolean sim) {
        FluidStack liquid = this.getFluidFromBlock(pos);
        if (liquid == null) {
            return null;
        } else if (!sim) {
            int simulatedFill = this.fluidTank.fill(liquid, false);
            if (simulatedFill >= liquid.amount) {
                this.fluidTank.fill(liquid, true);
                this.drainBlock(pos);
                return liquid;
            } else {
                return null;
            }
        } else {
            return this.fluidTank.fill(liquid, false) >= liquid.amount ? liquid : null;
        }
    }

    /**
     * Forge fluid blocks are drained for real first, then the position is cleared with
     * func_175698_g for every kind of liquid block.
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
        // Only states whose material passes func_76224_d are considered; anything else yields
        // null.
        if (state.func_185904_a().func_76224_d()) {
            Block block = state.func_177230_c();
            if (block instanceof IFluidBlock) {
                IFluidBlock fluidBlock = (IFluidBlock)block;
                if (fluidBlock.canDrain(this.field_145850_b, pos)) {
                    FluidStack drained = fluidBlock.drain(this.field_145850_b, pos, false);
                    // A simulated drain must report a real fluid and a positive amount before the
                    // block counts as pumpable.
                    if (drained != null && drained.amount > 0 && drained.getFluid() != null) {
                        return drained;
                    }
                }
            } else {
                // Non-Forge liquid: only source blocks (meta 0), resolved to a fluid by block name
                int meta = block.func_176201_c(state);
                if (meta == 0) {
                    ResourceLocation registryName = block.getRegistryName();
                    Fluid fluid;
                    if (registryName != null) {
                        // Lookup first uses the registry name's path, then the unlocalized name
                        // with a leading "tile." removed, e.g. "tile.foo" becomes "foo"; a match
                        // is worth one 1000 mB bucket.
                        fluid = FluidRegistry.getFluid(registryName.func_110623_a());
                        if (fluid != null) {
                            return new FluidStack(fluid, 1000);
                        }
                    }

                    String unlocalized = block.func_149739_a();
                    if (unlocalized != null) {
                        String name = unlocalized.startsWith("tile.") ? unlocalized.substring(5) : unlocalized;
                        fluid = FluidRegistry.getFluid(name);
                        if (fluid != null) {
                            return new FluidStack(fluid, 1000);
                        }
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
        // Progress is stored raw and counts against the upgraded operation length, so that length
        // is taken from the loaded upgrades first and onLoaded's setUpgradeStat keeps the progress.
        this.operationLength = this.upgradeSlot.getOperationLength(this.defaultOperationLength);
        this.progress = nbt.func_74765_d("progress");
        this.isActive = nbt.func_74767_n("isActive");
        this.sentLiquidAmount = nbt.func_74762_e("sentLiquidAmount");
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        // Writes under the same three keys that func_145839_a reads back.
        super.func_189515_b(nbt);
        nbt.func_74777_a("progress", this.progress);
        nbt.func_74757_a("isActive", this.isActive);
        nbt.func_74768_a("sentLiquidAmount", this.sentLiquidAmount);
        return nbt;
    }

    public void onNetworkUpdate(String field) {
        // Sound follows the "active" field: the looping pump sound is created on first use, then
        // played or stopped to match getActive; every field still goes to the superclass.
        if (field.equals("active")) {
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

    public void func_70296_d() {
        super.func_70296_d();
        // On the simulating side any call here, including GUI events and upgrade changes,
        // re-derives the upgrade stats.
        if (IC2.platform.isSimulating()) {
            this.setUpgradeStat();
        }

    }

    public void setUpgradeStat() {
        // The old completion fraction is carried across a length change, e.g. 10 of 20 becomes
        // floor(0.5 × 14 + 0.1) = 7 of 14; the added 0.1 keeps a ratio that should land on a whole
        // tick from rounding down below it.
        double previousProgress = (double)this.progress / this.operationLength;
        this.operationsPerTick = this.upgradeSlot.getOperationsPerTick(this.defaultOperationLength);
        this.operationLength = this.upgradeSlot.getOperationLength(this.defaultOperationLength);
        this.energyConsume = this.upgradeSlot.getEnergyDemand(this.defaultEnergyConsume);
        this.energy.setSinkTier(this.upgradeSlot.getTier(this.defaultTier));
        this.dischargeSlot.setTier(this.energy.getSinkTier());
        // Storage comes from the upgrade slot using the default length and consumption, so storage
        // upgrades scale from the default 20.
        this.energy.setCapacity(this.upgradeSlot.getEnergyStorage(this.defaultEnergyStorage, this.defaultOperationLength, this.defaultEnergyConsume));
        this.progress = (short)Math.floor(previousProgress * this.operationLength + 0.1);
    }

    public void changeSentAmount(boolean increase) {
        // Steps by 500 and clamps, e.g. 9800 + 500 gives the tank capacity 10000, and 700 − 500
        // gives the floor 500.
        this.sentLiquidAmount = increase ? Math.min(this.sentLiquidAmount + 500, this.fluidTank.getCapacity()) : Math.max(this.sentLiquidAmount - 500, 500);
    }

    public ContainerBase<TileWirelessPumpCoords> getGuiContainer(EntityPlayer player) {
        return new ContainerWirelessPumpCoords(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiWirelessPumpCoords(new ContainerWirelessPumpCoords(player, this));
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
        // The set of upgrade kinds this machine advertises to IC2 upgrade handling.
        return EnumSet.of(UpgradableProperty.Processing, UpgradableProperty.Transformer, UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing, UpgradableProperty.FluidProducing);
    }

    public void onNetworkEvent(EntityPlayer player, int event) {
        // Event 1 toggles wireless sending, 2 raises and 3 lowers the send amount; any other id
        // changes nothing but still reaches the func_70296_d call.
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

        this.func_70296_d();
    }
}
