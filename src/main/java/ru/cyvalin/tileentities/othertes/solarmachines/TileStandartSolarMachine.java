/*
 * Runs one recipe at a time from inputSlot into outputSlot, paying energyConsume EU per tick for
 * operationLength ticks. Its own generation adds dayPower or nightPower each tick, chosen by a sky
 * check made every fourth tick, on top of whatever the energy net supplies. Upgrades scale
 * consumption, length, tier and capacity through setOverclockRates, which runs on load and on
 * every server mark-dirty. Subclasses hook in through getOutput and operateOnce and can supply a
 * sound through getStartSoundFile.
 */
package ru.cyvalin.tileentities.othertes.solarmachines;

import ic2.api.recipe.MachineRecipeResult;
import ic2.api.upgrade.IUpgradableBlock;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.audio.AudioSource;
import ic2.core.audio.PositionSpec;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.invslot.InvSlotProcessable;
import ic2.core.block.invslot.InvSlotUpgrade;
import ic2.core.block.machine.tileentity.TileEntityElectricMachine;

import java.util.Collection;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import ru.cyvalin.tileentities.GenerationState;

/**
 * Base of the solar processing machines: it runs the recipe of its input slot into its output
 * slots, one operation at a time, on EU from its own solar generation (as TileSolarCropHarvester)
 * or taken from the energy net. The subclass sets inputSlot.
 */
public abstract class TileStandartSolarMachine<RI, RO extends Collection<ItemStack>, I> extends TileEntityElectricMachine implements IHasGui, IUpgradableBlock {
    /**
     * Not final: the subclass constructor must set it before the first tick, because getOutput
     * reads it.
     */
    public InvSlotProcessable<RI, RO, I> inputSlot;
    public final InvSlotOutput outputSlot;
    public final InvSlotUpgrade upgradeSlot;
    protected final double dayPower;
    protected final double nightPower;
    protected final int defaultEnergyConsume;
    protected final int defaultOperationLength;
    protected final int defaultTier;
    protected final int defaultEnergyStorage;
    protected int energyConsume;
    protected int operationLength;
    protected short progress;
    /**
     * progress divided by operationLength, read by the GUI through getProgress.
     */
    protected float guiProgress;
    protected GenerationState activeMode;
    protected boolean canRain;
    protected boolean hasSky;
    /**
     * A value from 0 to 3, taken from the position hash, that staggers the sky checks of nearby
     * machines.
     */
    private int timePhase;
    private AudioSource audioSource;

    public TileStandartSolarMachine(int energyPerTick, int length, int outputSlots, double dayPower, double nightPower, int defaultTier) {
        // The energy buffer holds exactly one operation; 16 EU/t for 500 ticks gives 8000 EU.
        super(energyPerTick * length, defaultTier, false);
        this.activeMode = GenerationState.NONE;
        this.dayPower = dayPower;
        this.nightPower = nightPower;
        this.defaultEnergyConsume = this.energyConsume = energyPerTick;
        this.defaultOperationLength = this.operationLength = length;
        this.defaultTier = defaultTier;
        this.defaultEnergyStorage = energyPerTick * length;
        this.outputSlot = new InvSlotOutput(this, "output", outputSlots);
        this.upgradeSlot = new InvSlotUpgrade(this, "upgrade", 4);
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        if (!this.field_145850_b.field_72995_K) {
            // As the crop harvester: rain and sky are read once, the sky checks spread over 4 ticks.
            this.canRain = this.field_145850_b.func_180494_b(this.field_174879_c).func_76738_d() || this.field_145850_b.func_180494_b(this.field_174879_c).func_76727_i() > 0.0F;
            this.hasSky = !this.field_145850_b.field_73011_w.func_177495_o();
            this.timePhase = this.field_174879_c.hashCode() & 3;
            // Applied once loaded, so upgrades already sitting in the slot take effect right away.
            this.setOverclockRates();
        }
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // True once every 4 ticks; a machine with timePhase 1 checks when the total time is 3 mod
        // 4.
        if (((this.field_145850_b.func_82737_E() + timePhase) & 3) == 0) {
            this.checkTheSky();
        }
        // NONE matches no case and adds no energy.
        switch (this.activeMode) {
            case DAY:
                this.energy.addEnergy(dayPower);
                break;
            case NIGHT:
                this.energy.addEnergy(nightPower);
                break;
        }

        boolean needsInvUpdate = false;
        MachineRecipeResult<RI, RO, I> output = this.getOutput();
        // Every tick must pay energyConsume in full; when the buffer holds less, useEnergy returns
        // false and the tick pauses.
        if (output != null && this.energy.useEnergy(this.energyConsume)) {
            this.setActive(true);
            ++this.progress;
            // Testing >= rather than == still completes an operation when an upgrade shortens
            // operationLength below the progress already made.
            if (this.progress >= this.operationLength) {
                this.operateOnce(output, output.getOutput());
                needsInvUpdate = true;
                this.progress = 0;
            }
        } else {
            // A missing recipe or room loses the progress; missing energy only pauses it.
            if (output == null) {
                this.progress = 0;
            }
            this.setActive(false);
        }
        needsInvUpdate |= this.upgradeSlot.tickNoMark();
        // For example, progress 250 of 500 gives 0.5.
        this.guiProgress = (float) this.progress / this.operationLength;
        if (needsInvUpdate) {
            super.func_70296_d();
        }
    }

    protected void checkTheSky() {
        // NONE when the dimension has no sky or the block above is covered.
        if (this.hasSky && this.field_145850_b.func_175710_j(this.field_174879_c.func_177984_a())) {
            // DAY needs daytime and, in biomes that can rain, neither rain nor thunder; rainy days
            // and nights fall to NIGHT.
            if (this.field_145850_b.func_72935_r() && (!this.canRain || !this.field_145850_b.func_72896_J() && !this.field_145850_b.func_72911_I())) {
                this.activeMode = GenerationState.DAY;
            } else {
                this.activeMode = GenerationState.NIGHT;
            }
        } else {
            this.activeMode = GenerationState.NONE;
        }
    }

    /**
     * The recipe of the input, or null when there is none or its outputs do not all fit.
     */
    protected MachineRecipeResult<RI, RO, I> getOutput() {
        // An empty input returns null without asking the recipes.
        if (this.inputSlot.isEmpty()) {
            return null;
        }
        MachineRecipeResult<RI, RO, I> output = this.inputSlot.process();
        // All outputs must fit at once, judged by canAdd; otherwise the result is null and the
        // base resets progress.
        if (output == null || !this.outputSlot.canAdd(output.getOutput())) {
            return null;
        }
        return output;
    }

    protected void operateOnce(MachineRecipeResult<RI, RO, I> result, Collection<ItemStack> processResult) {
        // The input is consumed before the outputs are added.
        this.inputSlot.consume(result);
        this.outputSlot.add(processResult);
    }

    /**
     * Every mark-dirty recomputes the upgraded rates, so upgrade changes take effect at once.
     */
    public void func_70296_d() {
        super.func_70296_d();
        // The world can be missing when a mark comes early, and only the server recomputes the
        // rates.
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            this.setOverclockRates();
        }
    }

    public void setOverclockRates() {
        // Each rate is worked out from the stored defaults, not from the current values, so
        // repeated calls never compound.
        this.energyConsume = this.upgradeSlot.getEnergyDemand(this.defaultEnergyConsume);
        this.operationLength = this.upgradeSlot.getOperationLength(this.defaultOperationLength);
        this.energy.setSinkTier(this.upgradeSlot.getTier(this.defaultTier));
        // The capacity is derived from the default storage, length and consumption together.
        this.energy.setCapacity(this.upgradeSlot.getEnergyStorage(this.defaultEnergyStorage, this.defaultOperationLength, this.defaultEnergyConsume));
    }

    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Read back as a short to match the field.
        this.progress = nbt.func_74765_d("progress");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74777_a("progress", this.progress);
        return nbt;
    }

    @Override
    protected void onUnloaded() {
        // Only a rendering client has sound; the reference is cleared so a later update creates a
        // fresh source.
        if (IC2.platform.isRendering() && this.audioSource != null) {
            IC2.audioManager.removeSources(this);
            this.audioSource = null;
        }
        super.onUnloaded();
    }

    /**
     * The client plays the machine's sound while it works, as the pumps do.
     */
    public void onNetworkUpdate(String field) {
        // Machines with no sound file skip this, but super.onNetworkUpdate still runs.
        if (field.equals("active") && this.getStartSoundFile() != null) {
            if (this.audioSource == null) {
                // Created lazily on the first active update, then reused.
                this.audioSource = IC2.audioManager.createSource(this, PositionSpec.Center, this.getStartSoundFile(), true, false, IC2.audioManager.getDefaultVolume());
            }
            if (this.getActive()) {
                this.audioSource.play();
            } else {
                this.audioSource.stop();
            }
        }
        super.onNetworkUpdate(field);
    }

    /**
     * The sound of a working machine; null plays none.
     */
    public String getStartSoundFile() {
        // Subclasses override this to return a sound; TileSolarOreWashing does not, so it stays
        // silent.
        return null;
    }

    public double getProgress() {
        return this.guiProgress;
    }

    public double getEnergyFillRatio() {
        // The fraction of the buffer that is filled; for example, 4000 of 8000 EU gives 0.5.
        return this.energy.getEnergy() / this.energy.getCapacity();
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
        return this.energy.getEnergy();
    }

    public double getMaxEnergy() {
        return this.energy.getCapacity();
    }

    public double getEnergy() {
        return this.energy.getEnergy();
    }

    public boolean useEnergy(double amount) {
        return this.energy.useEnergy(amount);
    }
}
