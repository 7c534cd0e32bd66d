/*
 * Collects energy each tick at a configured day or night rate, and when switched on harvests ripe
 * IC2 crops around itself into a 15-slot inventory. The sky state is rechecked every fourth tick
 * and decides which rate applies. Every tenth tick, with at least 20 EU stored, the machine scans
 * a fixed 9×3×9 area and pays 20 EU for each drop stack. The weather flags, the scan area and the
 * tick phase are computed once on load on the server. Energy capacity is recomputed from storage
 * upgrades on load and on every markDirty.
 */
package ru.cyvalin.tileentities.othertes.solarmachines;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.upgrade.IEnergyStorageUpgrade;
import ic2.api.upgrade.IUpgradableBlock;
import ic2.api.upgrade.IUpgradeItem;
import ic2.api.upgrade.UpgradableProperty;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotUpgrade;
import ic2.core.block.machine.tileentity.TileEntityElectricMachine;
import ic2.core.crop.TileEntityCrop;
import ic2.core.util.StackUtil;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.container.ContainerSolarCropHarvester;
import ru.cyvalin.gui.GuiSolarCropHarvester;
import ru.cyvalin.tileentities.GenerationState;

public class TileSolarCropHarvester extends TileEntityElectricMachine implements IHasGui, IUpgradableBlock, INetworkClientTileEntityEventListener {
    public final InvSlot contentSlot;
    public final InvSlotUpgrade upgradeSlot;
    protected final double dayPower;
    protected final double nightPower;
    /**
     * The capacity before any upgrades, used by setOverclockRates as the base.
     */
    protected final double defaultEnergyStorage;
    protected boolean isOn;
    /**
     * Set only by checkTheSky; DAY and NIGHT pick the energy added each tick, and NONE adds
     * nothing.
     */
    protected GenerationState activeMode;
    /**
     * When false, rain and thunder are ignored and daytime alone means DAY.
     */
    protected boolean canRain;
    protected boolean hasSky;
    /**
     * The area computed in onLoaded; it is null while unloaded, and scan then does nothing.
     */
    private Iterable<BlockPos.MutableBlockPos> poses;
    /**
     * A value from 0 to 3 taken from the position hash, so machines placed side by side check the
     * sky on different ticks.
     */
    private int timePhase;

    public TileSolarCropHarvester() {
        super(10000, 1, false);

        this.activeMode = GenerationState.NONE;
        // Read after super(), which creates the energy buffer, so it captures the unupgraded
        // capacity.
        this.defaultEnergyStorage = this.energy.getCapacity();
        this.contentSlot = new InvSlot(this, "content", InvSlot.Access.IO, 15);
        this.upgradeSlot = new InvSlotUpgrade(this, "upgrade", 2);
        this.isOn = true;
        this.dayPower = ConfigWI.dayPowerSolarMachines;
        this.nightPower = ConfigWI.nightPowerSolarMachines;
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();

        // sky check every fourth tick, shifted by a per-position phase
        if (((this.field_145850_b.func_82737_E() + timePhase) & 3) == 0) {
            this.checkTheSky();
        }
        switch (this.activeMode) {
            case DAY:
                this.energy.addEnergy(dayPower);
                break;
            case NIGHT:
                this.energy.addEnergy(nightPower);
                break;
        }
        // A harvest pass runs every 10 ticks, only while the machine is on and holds at least the
        // 20 EU one drop stack costs.
        if (this.field_145850_b.func_82737_E() % 10 == 0 && this.energy.getEnergy() >= 20 && isOn) {
            this.scan();
        }

        // A change in the upgrade slot marks the block changed, and the markDirty override then
        // recomputes capacity.
        if (upgradeSlot.tickNoMark()) {
            super.func_70296_d();
        }
    }

    /**
     * DAY needs sky in the dimension, open sky above the block, daytime, and either a biome that
     * cannot rain or no rain or thunder. Otherwise an open sky gives NIGHT, so daytime rain in a
     * rainy biome yields NIGHT; no sky gives NONE.
     */
    protected void checkTheSky() {
        if (this.hasSky && this.field_145850_b.func_175710_j(this.field_174879_c.func_177984_a())) {
            if (this.field_145850_b.func_72935_r() && (!this.canRain || !this.field_145850_b.func_72896_J() && !this.field_145850_b.func_72911_I())) {
                this.activeMode = GenerationState.DAY;
            } else {
                this.activeMode = GenerationState.NIGHT;
            }
        } else {
            this.activeMode = GenerationState.NONE;
        }
    }

    public void scan() {
        if(this.poses != null) {
            for (BlockPos.MutableBlockPos pos : this.poses) {
                TileEntity tileEntity = field_145850_b.func_175625_s(pos);
                // Fullness and the 20 EU are rechecked per position, so scanning stops harvesting
                // once every slot is full or the energy has run out.
                if (tileEntity instanceof TileEntityCrop && !isInvFull() && this.energy.getEnergy() >= 20) {
                    TileEntityCrop crop = (TileEntityCrop) tileEntity;
                    if (crop.getCrop() != null) {
                        List<ItemStack> drops = null;
                        // Only crops at exactly their optimal harvest size or at maximum size are
                        // harvested; the others are left to grow.
                        if (crop.getCurrentSize() == crop.getCrop().getOptimalHarvestSize(crop)) {
                            drops = crop.performHarvest();
                        } else if (crop.getCurrentSize() == crop.getCrop().getMaxSize()) {
                            drops = crop.performHarvest();
                        }
                        if(drops != null) {
                            drops.forEach(drop -> {
                                // A simulated insert is made first. If nothing fits, the drop is
                                // spawned in the world; otherwise what fits is inserted for real
                                // and the rest is spawned.
                                int fits = StackUtil.putInInventory(this, EnumFacing.WEST, drop, true);
                                if (fits == 0) {
                                    StackUtil.dropAsEntity(this.field_145850_b, this.field_174879_c, drop);
                                } else {
                                    // splitStack removes the fitting count from drop, so a drop of
                                    // 5 with room for 3 stores 3 and spawns the remaining 2.
                                    StackUtil.putInInventory(this, EnumFacing.WEST, drop.func_77979_a(fits), false);
                                    if (!StackUtil.isEmpty(drop)) StackUtil.dropAsEntity(this.field_145850_b, this.field_174879_c, drop);
                                }
                                // 20 EU is charged per drop stack whether it was stored or spawned
                                // in the world.
                                this.energy.useEnergy(20);
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        // The world state below is needed only on the server, where updates and scans run.
        if (!this.field_145850_b.field_72995_K) {
            // A biome counts as rainy if it has rain enabled or any rainfall above zero.
            this.canRain = this.field_145850_b.func_180494_b(this.field_174879_c).func_76738_d() || this.field_145850_b.func_180494_b(this.field_174879_c).func_76727_i() > 0.0F;
            this.hasSky = !this.field_145850_b.field_73011_w.func_177495_o();
            this.poses = getBlockPosesInArea();
            this.setOverclockRates();
            this.timePhase = this.field_174879_c.hashCode() & 3;
        }
    }

    @Override
    protected void onUnloaded() {
        if(!this.field_145850_b.field_72995_K){
            this.poses = null;
        }
        super.onUnloaded();
    }

    /**
     * Every markDirty also recomputes capacity on the server, which picks up upgrades that were
     * added or removed.
     */
    public void func_70296_d() {
        super.func_70296_d();
        if (!this.field_145850_b.field_72995_K) {
            this.setOverclockRates();
        }
    }

    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // A tag without the key reads as false, which leaves the machine off.
        this.isOn = nbt.func_74767_n("isOn");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("isOn", this.isOn);
        return nbt;
    }

    /**
     * The area spans ±4 on x and z and ±1 on y around the block: 9×3×9 = 243 positions, including
     * the machine's own.
     */
    protected Iterable<BlockPos.MutableBlockPos> getBlockPosesInArea(){
        return BlockPos.func_191531_b(this.func_174877_v().func_177958_n() - 4, this.func_174877_v().func_177956_o() - 1, this.func_174877_v().func_177952_p() - 4,
                this.func_174877_v().func_177958_n() + 4, this.func_174877_v().func_177956_o() + 1, this.func_174877_v().func_177952_p() + 4);
    }

    /**
     * A slot counts as full only when it is non-empty and holds the lesser of the item's stack
     * limit and the slot's limit; one empty or partial slot means there is still room.
     */
    private boolean isInvFull() {
        for (int i = 0; i < this.contentSlot.size(); ++i) {
            ItemStack stack = this.contentSlot.get(i);
            if (!StackUtil.isEmpty(stack) && StackUtil.getSize(stack) >= Math.min(stack.func_77976_d(), this.contentSlot.getStackSizeLimit())) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Adds extra storage times stack size for each accepted storage upgrade, adds the base, rounds
     * and caps at Integer.MAX_VALUE. With a base of 10000 and a stack of 2 upgrades reporting
     * 10000 each, the capacity becomes 30000.
     */
    public void setOverclockRates() {

        int extraEnergyStorage = 0;
        for (int i = 0; i < this.upgradeSlot.size(); ++i) {
            ItemStack stack = this.upgradeSlot.get(i);
            if (!StackUtil.isEmpty(stack) && this.upgradeSlot.accepts(stack)) {
                IUpgradeItem upgrade = (IUpgradeItem) stack.func_77973_b();
                if (upgrade instanceof IEnergyStorageUpgrade) {
                    IEnergyStorageUpgrade engUpgrade = (IEnergyStorageUpgrade) upgrade;
                    extraEnergyStorage += engUpgrade.getExtraEnergyStorage(stack, this) * StackUtil.getSize(stack);
                }
            }
        }

        double ret = Math.round(this.defaultEnergyStorage + extraEnergyStorage);
        this.energy.setCapacity(ret > Integer.MAX_VALUE ? Integer.MAX_VALUE : ret);
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        // Any event id toggles the machine on or off.
        this.isOn = !this.isOn;
        this.func_70296_d();
    }

    public boolean getIsOn() {
        return this.isOn;
    }

    public double getEnergyFillRatio() {
        // Gives a value from 0 to 1; for example, 2500 of 10000 EU gives 0.25.
        return energy.getEnergy() / energy.getCapacity();
    }

    public GenerationState getGenState() {
        return this.activeMode;
    }

    public double getDayPower() {
        return this.dayPower;
    }

    public double getNightPower() {
        return this.nightPower;
    }

    public double getEnergyStored() {
        return energy.getEnergy();
    }

    public double getMaxEnergy() {
        return energy.getCapacity();
    }

    public double getEnergy() {
        return this.energy.getEnergy();
    }

    public boolean useEnergy(double amount) {
        // Delegates to the energy buffer and reports whether the amount was taken.
        return this.energy.useEnergy(amount);
    }

    @Override
    public Set<UpgradableProperty> getUpgradableProperties() {
        // Energy storage and item output upgrades are accepted; input upgrades are not.
        return EnumSet.of(UpgradableProperty.EnergyStorage, UpgradableProperty.ItemProducing);
    }

    public ContainerBase<TileSolarCropHarvester> getGuiContainer(EntityPlayer player) {
        return new ContainerSolarCropHarvester(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiSolarCropHarvester(new ContainerSolarCropHarvester(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }

}
