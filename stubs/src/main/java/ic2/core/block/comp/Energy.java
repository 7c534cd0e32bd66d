// Stand-in for IC2's Energy component: an EU buffer that joins the energy net as sink and/or source on the sides given, and charges and discharges its managed slots each tick.
package ic2.core.block.comp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IChargingSlot;
import ic2.api.energy.tile.IDischargingSlot;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.info.ILocatable;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.invslot.InvSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class Energy extends TileEntityComponent {
    private double storage;
    private double capacity;
    private int sinkTier;
    private int sourceTier;
    private Set<EnumFacing> sinkDirections;
    private Set<EnumFacing> sourceDirections;
    private final List<InvSlot> managedSlots = new ArrayList<>();
    private boolean multiSource;
    private Delegate delegate;

    public static Energy asBasicSink(TileEntityBlock parent, double capacity) { return asBasicSink(parent, capacity, 1); }

    public static Energy asBasicSink(TileEntityBlock parent, double capacity, int tier) {
        return new Energy(parent, capacity, EnumSet.allOf(EnumFacing.class), Collections.<EnumFacing>emptySet(), tier);
    }

    public static Energy asBasicSource(TileEntityBlock parent, double capacity, int tier) {
        return new Energy(parent, capacity, Collections.<EnumFacing>emptySet(), EnumSet.allOf(EnumFacing.class), tier);
    }

    public Energy(TileEntityBlock parent, double capacity, Set<EnumFacing> sinkDirections, Set<EnumFacing> sourceDirections, int tier) {
        this(parent, capacity, sinkDirections, sourceDirections, tier, tier, false);
    }

    public Energy(TileEntityBlock parent, double capacity, Set<EnumFacing> sinkDirections, Set<EnumFacing> sourceDirections, int sinkTier, int sourceTier, boolean fullEnergy) {
        super(parent);
        this.capacity = capacity;
        this.sinkTier = sinkTier;
        this.sourceTier = sourceTier;
        this.sinkDirections = sinkDirections;
        this.sourceDirections = sourceDirections;
        if (fullEnergy) storage = capacity;
    }

    /** Charges (charging slot) or discharges (discharging slot) the slot's item each tick. */
    public Energy addManagedSlot(InvSlot slot) {
        if (slot instanceof IChargingSlot || slot instanceof IDischargingSlot) managedSlots.add(slot);
        return this;
    }

    @Override
    public void onLoaded() {
        if (!parent.func_145831_w().field_72995_K && (!sinkDirections.isEmpty() || !sourceDirections.isEmpty())) {
            delegate = new Delegate();
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(delegate));
        }
    }

    @Override
    public void onUnloaded() {
        if (delegate != null) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(delegate));
            delegate = null;
        }
    }

    @Override
    public void readFromNbt(NBTTagCompound nbt) { storage = nbt.func_74769_h("storage"); }

    @Override
    public NBTTagCompound writeToNbt() {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74780_a("storage", storage);
        return nbt;
    }

    @Override
    public boolean enableWorldTick() { return !managedSlots.isEmpty(); }

    @Override
    public void onWorldTick() {
        for (InvSlot slot : managedSlots) {
            if (slot instanceof IChargingSlot) {
                if (storage > 0.0D) storage -= ((IChargingSlot) slot).charge(storage);
            } else if (storage < capacity) {
                storage += ((IDischargingSlot) slot).discharge(capacity - storage, false);
            }
        }
    }

    /** Changes the sides; a registered tile leaves the net and joins it again. */
    public void setDirections(Set<EnumFacing> sinkDirections, Set<EnumFacing> sourceDirections) {
        boolean reload = delegate != null;
        if (reload) onUnloaded();
        this.sinkDirections = sinkDirections;
        this.sourceDirections = sourceDirections;
        if (reload || parent.isLoaded()) onLoaded();
    }

    public Set<EnumFacing> getSinkDirs() { return Collections.unmodifiableSet(sinkDirections); }

    public Set<EnumFacing> getSourceDirs() { return Collections.unmodifiableSet(sourceDirections); }

    /**
     * Always false in this stub, because nothing here ever sets the flag; IC2's own component has
     * a setter that switches a source to sending several packets per tick.
     */
    public boolean isMultiSource() { return multiSource; }

    public double getEnergy() { return storage; }

    public double getCapacity() { return capacity; }

    public void setCapacity(double capacity) { this.capacity = capacity; }

    public double getFreeEnergy() { return Math.max(0.0D, capacity - storage); }

    public double getFillRatio() { return capacity <= 0.0D ? 0.0D : storage / capacity; }

    /** Adds up to the free room; returns what was added. */
    public double addEnergy(double amount) {
        amount = Math.min(capacity - storage, amount);
        storage += amount;
        return amount;
    }

    /** Takes the whole amount, or nothing when there is not enough. */
    public boolean useEnergy(double amount) {
        if (storage < amount) return false;
        storage -= amount;
        return true;
    }

    public int getSinkTier() { return sinkTier; }

    public void setSinkTier(int tier) { sinkTier = tier; }

    public int getSourceTier() { return sourceTier; }

    /** The component's presence on the energy net. */
    final class Delegate implements IEnergySink, IEnergySource, ILocatable {
        @Override
        public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) { return sinkDirections.contains(side); }

        @Override
        public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) { return sourceDirections.contains(side); }

        @Override
        public double getDemandedEnergy() { return sinkDirections.isEmpty() ? 0.0D : getFreeEnergy(); }

        @Override
        public int getSinkTier() { return sinkTier; }

        @Override
        public double injectEnergy(EnumFacing from, double amount, double voltage) {
            storage += amount;
            return 0.0D;
        }

        @Override
        public double getOfferedEnergy() {
            return sourceDirections.isEmpty() ? 0.0D : Math.min(storage, EnergyNet.instance.getPowerFromTier(sourceTier));
        }

        @Override
        public void drawEnergy(double amount) { storage -= amount; }

        @Override
        public int getSourceTier() { return sourceTier; }

        @Override
        public BlockPos getPosition() { return parent.func_174877_v(); }

        @Override
        public World getWorldObj() { return parent.func_145831_w(); }
    }
}
