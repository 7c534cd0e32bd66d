/*
 * Pumps fluid out of blocks near the machine into a 10000 tank and, while the wireless flag is on,
 * pushes part of that tank each tick to fluid handlers and IC2 tile entities in the same chunk.
 * The server tick runs a progress counter that is fed by stored energy; when the counter
 * completes, operate drains one or more nearby fluid blocks. Receiver positions are cached and
 * rebuilt on a timer. Upgrades set speed, energy use, tier and capacity through setUpgradeStat.
 * Energy arrives either through the IC2 energy component or as RF at 4 RF per internal unit. GUI
 * network events toggle the push flag and change the amount sent.
 */
package ru.cyvalin.tileentities.othertes;

import cofh.redstoneflux.api.IEnergyReceiver;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.upgrade.IUpgradableBlock;
import ic2.api.upgrade.UpgradableProperty;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.audio.AudioSource;
import ic2.core.audio.PositionSpec;
import ic2.core.block.comp.Fluids;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotConsumableLiquid;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.invslot.InvSlotUpgrade;
import ic2.core.block.machine.tileentity.TileEntityElectricMachine;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerWirelessPump;
import ru.cyvalin.gui.GuiWirelessPump;

public class TileWirelessPump extends TileEntityElectricMachine implements IHasGui, IUpgradableBlock, INetworkClientTileEntityEventListener, IEnergyReceiver {
	public final InvSlotOutput outputSlot;
	public final InvSlotConsumableLiquid containerSlot;
	public final InvSlotUpgrade upgradeSlot;
	protected final FluidTank fluidTank;
	protected final Fluids fluids;
	protected final int defaultTier;
	protected final int defaultEnergyStorage;
	protected final int defaultEnergyConsume;
	protected final int defaultOperationLength;
	protected short progress;
	protected double guiProgress;
	protected int energyConsume;
	protected int operationsPerTick;
	protected int operationLength;
	private AudioSource audioSource;
	/**
	 * Wireless push toggle, flipped by network event 1 and saved to NBT; it is separate from the
	 * machine's getActive/setActive state, which drives the sound.
	 */
	private boolean isActive;
	/**
	 * Amount offered to receivers per tick; changeSentAmount keeps it between 1000 and the tank
	 * capacity in steps of 1000.
	 */
	private int sentLiquidAmount;
	/**
	 * Null until the first rebuild, so the push path always rebuilds on its first run.
	 */
	private java.util.List<BlockPos> cachedReceiverPositions = null;
	/**
	 * Ticks left before the next cache rebuild; it only counts down on ticks when the push path
	 * runs.
	 */
	private int pushCacheTimer = 0;

	public TileWirelessPump() {
		super(20, 2);
		this.fluids = this.addComponent(new Fluids(this));
		// A 10000 tank; a full tank makes operate, and so canOperate, return false at once, which
		// stops progress and energy use.
		this.fluidTank = this.fluids.addTankExtract("fluid", 10000);
		this.outputSlot = new InvSlotOutput(this, "output", 1, InvSlot.InvSide.SIDE);
		this.upgradeSlot = new InvSlotUpgrade(this, "upgrade", 3);
		this.containerSlot = new InvSlotConsumableLiquid(this, "input", InvSlot.Access.I, 1, InvSlot.InvSide.TOP, InvSlotConsumableLiquid.OpType.Fill);
		this.defaultTier = 2;
		this.operationLength = 20;
		this.defaultOperationLength = 20;
		this.defaultEnergyStorage = 20;
		this.energyConsume = 1;
		this.defaultEnergyConsume = 1;
        this.isActive = true;
        this.sentLiquidAmount = 1000;
	}

	protected void onLoaded() {
		super.onLoaded();
		// Upgrade stats are only computed when field_72995_K is false; they are computed again
		// from func_70296_d on the simulating side.
		if (!this.field_145850_b.field_72995_K) {
			this.setUpgradeStat();
		}

	}

	protected void onUnloaded() {
		// Audio sources exist only where rendering happens, so cleanup is limited to that side.
		if (IC2.platform.isRendering() && this.audioSource != null) {
			IC2.audioManager.removeSources(this);
			this.audioSource = null;
		}

		super.onUnloaded();
	}

	protected void updateEntityServer() {
		super.updateEntityServer();
		boolean needsInvUpdate = false;
		// A full cycle's worth of energy must already be stored before progress advances. With the
		// defaults, energyConsume 1 × operationLength 20 needs 20 units, exactly the default
		// capacity. canOperate runs a simulated scan of the area on every tick that reaches it.
		if (this.canOperate() && this.energy.getEnergy() >= (double)(this.energyConsume * this.operationLength)) {
			// Progress goes from 0 up to operationLength, using energyConsume each step. On the
			// next tick it resets and operate(false) pumps without using energy, so the default
			// cycle takes 21 ticks.
			if (this.progress < this.operationLength) {
				++this.progress;
				this.energy.useEnergy(this.energyConsume);
			} else {
				this.progress = 0;
				this.operate(false);
			}

			this.setActive(true);
		} else {
			this.setActive(false);
		}

		// Moves tank fluid into a container in the input slot, with the result going to the output
		// slot.
		needsInvUpdate |= this.containerSlot.processFromTank(this.fluidTank, this.outputSlot);
		needsInvUpdate |= this.upgradeSlot.tickNoMark();
		// Fraction from 0 to 1, read by the GUI through getGuiProgress.
		this.guiProgress = (double)this.progress / (double)this.operationLength;
        if(isActive) {
            net.minecraftforge.fluids.FluidStack fs = this.fluidTank.getFluid();
            if(fs != null && fs.getFluid() != null) {
				// Update the cached receiver positions (every second, rather than every tick)
				if (this.cachedReceiverPositions == null || this.pushCacheTimer-- <= 0) {
					this.updateFluidHandlersCache();
					this.pushCacheTimer = 20;
				}

				// Capped by what the tank holds: with sentLiquidAmount 3000 and 1200 in the tank,
				// 1200 is offered.
				int amountToPush = Math.min(this.sentLiquidAmount, fs.amount);
				if (amountToPush > 0 && !this.cachedReceiverPositions.isEmpty()) {
					net.minecraftforge.fluids.FluidStack pushStack = new net.minecraftforge.fluids.FluidStack(fs, amountToPush);
					java.util.Iterator<BlockPos> it = this.cachedReceiverPositions.iterator();
					// Receivers are served in list order until the offered amount runs out, so
					// earlier positions are filled first.
					while (it.hasNext() && pushStack.amount > 0) {
						BlockPos handlerPos = it.next();
						net.minecraft.tileentity.TileEntity tile = this.field_145850_b.func_175625_s(handlerPos);
						// If the tile no longer exists (e.g. broken machine), remove from cache
						if (tile == null) {
							it.remove();
							continue;
						}
						if (tile instanceof net.minecraftforge.fluids.capability.IFluidHandler) {
							net.minecraftforge.fluids.capability.IFluidHandler handler =
									(net.minecraftforge.fluids.capability.IFluidHandler) tile;
							// A simulated fill first, then a real fill of exactly the accepted
							// amount, so the tank is drained only by what the receiver took.
							int filled = handler.fill(pushStack, false);
							if (filled > 0) {
								handler.fill(new net.minecraftforge.fluids.FluidStack(pushStack, filled), true);
								this.fluidTank.drain(filled, true);
								pushStack.amount -= filled;
								needsInvUpdate = true;
							}
						} else if (tile instanceof ic2.core.block.TileEntityBlock) {
							// For IC2 blocks, every tank of the Fluids component is tried in turn
							// with whatever amount is left.
							ic2.core.block.comp.Fluids fl = ((ic2.core.block.TileEntityBlock) tile).getComponent(ic2.core.block.comp.Fluids.class);
							if (fl != null) {
								for (ic2.core.block.comp.Fluids.InternalFluidTank ift : fl.getAllTanks()) {
									if (pushStack.amount <= 0) break;
									int filled = ift.fill(pushStack, false);
									if (filled > 0) {
										ift.fill(new net.minecraftforge.fluids.FluidStack(pushStack, filled), true);
										this.fluidTank.drain(filled, true);
										pushStack.amount -= filled;
										needsInvUpdate = true;
									}
								}
							}
						} else {
							// A tile that is neither a handler nor an IC2 block is dropped from
							// the cache until the next rebuild.
							it.remove();
						}
					}
				}
			}
        }
		if (needsInvUpdate) {
			// This calls the super version directly, so this class's override, which recalculates
			// upgrade stats, does not run here.
			super.func_70296_d();
		}

	}

	/** Rebuilds the list of block positions in this chunk, the pump's own aside, that hold fluid handlers or IC2 tile entities. */
	private void updateFluidHandlersCache() {
		this.cachedReceiverPositions = new java.util.ArrayList<>();
		java.util.Map<BlockPos, net.minecraft.tileentity.TileEntity> teMap =
				this.field_145850_b.func_175726_f(this.field_174879_c).func_177434_r();
		for (net.minecraft.tileentity.TileEntity tile : teMap.values()) {
			// The pump itself is excluded, so it never pushes into its own tank.
			if (tile != this && (tile instanceof net.minecraftforge.fluids.capability.IFluidHandler
					|| tile instanceof ic2.core.block.TileEntityBlock)) {
				this.cachedReceiverPositions.add(tile.func_174877_v());
			}
		}
	}

	public boolean canOperate() {
		// A simulated operate that returns true as soon as any nearby block could be pumped whole
		// into the tank.
		return this.operate(true);
	}

	public boolean operate(boolean sim) {
		if (this.fluidTank.getFluidAmount() == this.fluidTank.getCapacity()) {
			return false;
		} else {
			BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
			boolean found = false;

			// Each axis runs from pos−3 up to pos+2, and each cell is shifted by all six facing
			// offsets. With an x of 100, the cells span 97–102 and the positions checked span
			// 96–103. The same position can be checked more than once.
			for(int i = this.field_174879_c.func_177958_n() - 3; i < this.field_174879_c.func_177958_n() + 3; ++i) {
				for(int k = this.field_174879_c.func_177952_p() - 3; k < this.field_174879_c.func_177952_p() + 3; ++k) {
					for(int j = this.field_174879_c.func_177956_o() - 3; j < this.field_174879_c.func_177956_o() + 3; ++j) {
						for (net.minecraft.util.EnumFacing dir : net.minecraft.util.EnumFacing.values()) {
							mutablePos.func_181079_c(i + dir.func_82601_c(), j + dir.func_96559_d(), k + dir.func_82599_e());
							FluidStack liquid = this.pump(mutablePos, sim);
							if (liquid != null) {
								// A simulation returns at the first pumpable block and changes
								// nothing.
								if (sim) {
									return true;
								}

								found = true;
								// A real run keeps draining blocks until the tank is exactly full
								// or the area is used up.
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
	 * Returns the stack taken, or null. The block is only drained if the tank accepts its whole
	 * amount: at 9500/10000, a 1000 block fills 500 in simulation, so it is left in place.
	 */
	public FluidStack pump(BlockPos pos, boolean sim) {
		FluidStack liquid = this.getFluidFromBlock(pos);
		if (liquid == null) {
			return null;
		} else {
			if (!sim) {
				int simulatedFill = this.fluidTank.fill(liquid, false);
				if (simulatedFill >= liquid.amount) {
					this.fluidTank.fill(liquid, true);
					this.drainBlock(pos);
					return liquid;
				}
			} else {
				return this.fluidTank.fill(liquid, false) >= liquid.amount ? liquid : null;
			}

			return null;
		}
	}

	private void drainBlock(BlockPos pos) {
		IBlockState block = this.field_145850_b.func_180495_p(pos);
		if (block.func_177230_c() instanceof IFluidBlock) {
			((IFluidBlock)block.func_177230_c()).drain(this.field_145850_b, pos, true);
		}

		// Called for every block type, not only IFluidBlock, after its fluid has been added to the
		// tank.
		this.field_145850_b.func_175698_g(pos);
	}

	private FluidStack getFluidFromBlock(BlockPos pos) {
		IBlockState block = this.field_145850_b.func_180495_p(pos);
		// Only blocks whose material passes func_76224_d are considered.
		if (block.func_185904_a().func_76224_d()) {
			net.minecraft.block.Block b = block.func_177230_c();
			if (b instanceof IFluidBlock) {
				IFluidBlock fluidBlock = (IFluidBlock)b;
				if (fluidBlock.canDrain(this.field_145850_b, pos)) {
					// Simulated drain, so reading the fluid changes nothing; drainBlock does the
					// real drain later.
					FluidStack drained = fluidBlock.drain(this.field_145850_b, pos, false);
					if (drained != null && drained.amount > 0 && drained.getFluid() != null) {
						return drained;
					}
				}
			} else {
				// Fallback for source blocks (metadata 0): look up the fluid
				// by the block's registry name
				int meta = b.func_176201_c(block);
				// A non-IFluidBlock only counts when its meta is 0, and it always yields 1000.
				if (meta == 0) {
					net.minecraft.util.ResourceLocation registryName = b.getRegistryName();
					if (registryName != null) {
						net.minecraftforge.fluids.Fluid fluid = net.minecraftforge.fluids.FluidRegistry.getFluid(registryName.func_110623_a());
						if (fluid != null) {
							return new FluidStack(fluid, 1000);
						}
					}
					// Try via unlocalized name as fallback
					String unlocalized = b.func_149739_a();
					if (unlocalized != null) {
						// Strips a leading "tile." so that, for example, "tile.water" is looked up
						// as "water".
						String name = unlocalized.startsWith("tile.") ? unlocalized.substring(5) : unlocalized;
						net.minecraftforge.fluids.Fluid fluid = net.minecraftforge.fluids.FluidRegistry.getFluid(name);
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
        return isActive;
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
        // The operation length is recomputed from the upgrade slot before progress is read, so the
        // saved progress is matched to the upgraded length.
        this.operationLength = this.upgradeSlot.getOperationLength(this.defaultOperationLength);
        this.progress = nbt.func_74765_d("progress");
        this.isActive = nbt.func_74767_n("isActive");
        this.sentLiquidAmount = nbt.func_74762_e("sentLiquidAmount");
	}

	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
		super.func_189515_b(nbt);
        nbt.func_74777_a("progress", this.progress);
        nbt.func_74757_a("isActive", isActive);
        nbt.func_74768_a("sentLiquidAmount", sentLiquidAmount);
		return nbt;
	}
	
    public void onNetworkUpdate(String field) {
        if (field.equals("active")) {
            if (this.audioSource == null) {
                // Created lazily on the first "active" update, then played or stopped according to
                // getActive.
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
        // Every call on the simulating side also recalculates upgrade stats.
        if (IC2.platform.isSimulating()) {
            this.setUpgradeStat();
        }
    }

    public void setUpgradeStat() {
        // Keeps the same fraction of progress across a length change: 10/20 = 0.5, and a new
        // length of 10 gives floor(0.5×10+0.1) = 5. The 0.1 stops floating error from rounding an
        // exact step down.
        double previousProgress = (double)this.progress / (double)this.operationLength;
        this.operationsPerTick = this.upgradeSlot.getOperationsPerTick(this.defaultOperationLength);
        this.operationLength = this.upgradeSlot.getOperationLength(this.defaultOperationLength);
        this.energyConsume = this.upgradeSlot.getEnergyDemand(this.defaultEnergyConsume);
        this.energy.setSinkTier(this.upgradeSlot.getTier(this.defaultTier));
        this.dischargeSlot.setTier(this.energy.getSinkTier());
        // Capacity is derived from the defaults by the upgrade slot, so storage upgrades raise it
        // above the default 20.
        this.energy.setCapacity((double)this.upgradeSlot.getEnergyStorage(this.defaultEnergyStorage, this.defaultOperationLength, this.defaultEnergyConsume));
        this.progress = (short)((int)Math.floor(previousProgress * (double)this.operationLength + 0.1));
    }

    public void changeSentAmount(boolean increase) {
        // Step of 1000, capped at tank capacity when increasing and floored at 1000 when
        // decreasing; at 10000 an increase leaves it at 10000.
        sentLiquidAmount = increase ? Math.min(sentLiquidAmount + 1000, fluidTank.getCapacity()) : Math.max(sentLiquidAmount - 1000, 1000);
    }

    public ContainerBase<TileWirelessPump> getGuiContainer(EntityPlayer player) {
        return new ContainerWirelessPump(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiWirelessPump(new ContainerWirelessPump(player, this));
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
		// Six properties in total: the first argument plus the five in the array.
		return EnumSet.of(UpgradableProperty.Processing, new UpgradableProperty[] {
				UpgradableProperty.Transformer, UpgradableProperty.EnergyStorage,
				UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing,
				UpgradableProperty.FluidProducing
			});
	}

	public void onNetworkEvent(EntityPlayer player, int event) {
        // 1 toggles the wireless push, 2 raises and 3 lowers the sent amount; other event ids are
        // ignored.
        switch (event) {
            case 1:
                isActive = !isActive;
                break;
			case 2:
				this.changeSentAmount(true);
				break;
			case 3:
				this.changeSentAmount(false);
				break;
        }
    }

    @Override
    public int receiveEnergy(net.minecraft.util.EnumFacing side, int receive, boolean simulate) {
        // Free room is converted to RF at 4 per unit. With capacity 20 and 15 stored, room 5
        // becomes 20 RF, so an offer of 100 accepts 20 and adds 5 units.
        int energyReceivedRF = (int)Math.min((this.energy.getCapacity() - this.energy.getEnergy())*4, receive);
        if (!simulate)
            this.energy.addEnergy((double) energyReceivedRF/4);
        return energyReceivedRF;
    }

    @Override
    public int getEnergyStored(net.minecraft.util.EnumFacing side) {
        // The cast applies before the multiplication, so stored energy is cut to whole units and
        // then multiplied by 4.
        return (int) this.energy.getEnergy()*4;
    }

    @Override
    public int getMaxEnergyStored(net.minecraft.util.EnumFacing side) {
        return (int) this.energy.getCapacity()*4;
    }

    @Override
    public boolean canConnectEnergy(net.minecraft.util.EnumFacing side) {
        // Accepts RF on every side.
        return true;
    }
}
