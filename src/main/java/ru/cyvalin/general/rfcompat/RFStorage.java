/*
 * Presents an IC2 tile as a Forge IEnergyStorage, with RF_PER_EU as the conversion rate. The of
 * factory builds four lambdas for stored amount, capacity, insertion and extraction, all in EU.
 * Each lambda goes through ILinkedEnergyHolder when the tile implements it, otherwise through the
 * tile's Energy component, and a missing component counts as zero. Receive and extract convert the
 * RF request to EU. A simulated call is computed from stored and capacity alone, while a real call
 * runs insert or extract. The result is converted back to RF, floored and capped at the request.
 * Face checks decide which views may receive or extract.
 */
package ru.cyvalin.general.rfcompat;

import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Energy;

import java.util.function.DoubleSupplier;
import java.util.function.DoubleUnaryOperator;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.energy.IEnergyStorage;

import ru.cyvalin.api.ILinkedEnergyHolder;

/**
 * Forge Energy (IC2 -> RF mapping: 1 EU = 4 RF) wrapper for IC2 tile entities
 */
public final class RFStorage implements IEnergyStorage {
    /**
     * One EU equals 4 RF here. EUPushDriver uses the same constant, so both directions of
     * conversion agree.
     */
    public static final double RF_PER_EU = 4;

    private final TileEntityBlock te;
    private final EnumFacing side;

    /**
     * All four functions work in EU; conversion to RF happens only in the IEnergyStorage methods.
     */
    private final DoubleSupplier stored;
    private final DoubleSupplier capacity;
    private final DoubleUnaryOperator insert;
    private final DoubleUnaryOperator extract;

    private RFStorage(
            TileEntityBlock te, EnumFacing side,
            DoubleSupplier stored,
            DoubleSupplier capacity,
            DoubleUnaryOperator insert,
            DoubleUnaryOperator extract
    ){
        this.te = te;
        this.side = side;
        this.stored = stored;
        this.capacity = capacity;
        this.insert = insert;
        this.extract = extract;
    }

    public static RFStorage of(TileEntityBlock te, EnumFacing side){
        return new RFStorage(
                te, side,
                () -> {
                    if(te instanceof ILinkedEnergyHolder){
                        return ((ILinkedEnergyHolder) te).getLinkedEnergy();
                    } else {
                        Energy e = te.getComponent(Energy.class);
                        return e!=null ? e.getEnergy() : 0;
                    }
                },
                () -> {
                    if(te instanceof ILinkedEnergyHolder){
                        return ((ILinkedEnergyHolder) te).getMaxLinkedCapacity();
                    } else {
                        Energy e = te.getComponent(Energy.class);
                        return (e!=null ? e.getCapacity() : 0);
                    }
                },
                eu -> {
                    if(te instanceof ILinkedEnergyHolder){
                        // The amount the linked holder reports as added is returned as is, without
                        // clamping here.
                        return ((ILinkedEnergyHolder) te).addLinkedEnergy(eu);
                    } else {
                        Energy e = te.getComponent(Energy.class);
                        if(e == null) return 0;
                        // Insertion is limited to free space; capacity 1000, stored 990 and 25 EU
                        // offered add 10.
                        double add = Math.min(e.getCapacity() - e.getEnergy(), eu);
                        if(add > 0){
                            e.addEnergy(add);
                        }
                        return add;
                    }
                },
                eu -> {
                    if(te instanceof ILinkedEnergyHolder){
                        // Never takes more than the linked holder currently has, and calls
                        // useLinkedEnergy only for a positive amount.
                        double take = Math.min(((ILinkedEnergyHolder) te).getLinkedEnergy(), eu);
                        if(take > 0) ((ILinkedEnergyHolder) te).useLinkedEnergy(take);
                        return take;
                    } else {
                        Energy e = te.getComponent(Energy.class);
                        if(e == null) return 0;
                        double take = Math.min(e.getEnergy(), eu);
                        // When useEnergy returns false, 0 is reported even though take was
                        // positive.
                        return (take > 0 && e.useEnergy(take)) ? take : 0;
                    }
                }
        );
    }

    public boolean canInteract(){
        // A view with zero or negative capacity can never interact, whatever its faces.
        if(capacity.getAsDouble() <= 0) return false;
        if(te instanceof ILinkedEnergyHolder){
            return true;
        } else {
            Energy e = te.getComponent(Energy.class);
            if(e == null) return false;
            if(side == null){
                // With a null face, any sink or source direction on the Energy component is
                // enough.
                return !e.getSinkDirs().isEmpty() || !e.getSourceDirs().isEmpty();
            } else {
                return e.getSinkDirs().contains(side) || e.getSourceDirs().contains(side);
            }
        }
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        if(!canReceive()) return 0;
        if(maxReceive <= 0) return 0;
        // Requests become fractional EU; 10 RF gives 2.5 EU.
        double eu = maxReceive / RF_PER_EU;
        double got = (simulate
                ? Math.min(capacity.getAsDouble() - stored.getAsDouble(), eu)
                : insert.applyAsDouble(eu) );
        // Converts back with a floor and clamps negatives to 0. With 1.2 EU free and 10 RF
        // requested, got is 1.2, 4.8 RF floors to 4, and 4 is returned.
        return (int)Math.min(maxReceive, Math.floor(Math.max(0, got) * RF_PER_EU));
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        if(!canExtract()) return 0;
        if(maxExtract <= 0) return 0;
        // For example, 7 RF becomes 1.75 EU; a stored 1 EU then yields floor(4.0) = 4 RF.
        double eu = maxExtract / RF_PER_EU;
        double got = (simulate
                ? Math.min(stored.getAsDouble(), eu)
                : extract.applyAsDouble(eu));
        return (int)Math.min(maxExtract, Math.floor(Math.max(0, got) * RF_PER_EU));
    }

    @Override
    public int getEnergyStored() {
        // Capped at Integer.MAX_VALUE so large EU stores do not overflow the int result.
        return (int)Math.min(stored.getAsDouble() * RF_PER_EU, Integer.MAX_VALUE);
    }

    @Override
    public int getMaxEnergyStored() {
        return (int)Math.min(capacity.getAsDouble() * RF_PER_EU, Integer.MAX_VALUE);
    }

    @Override
    public boolean canExtract() {
        if(capacity.getAsDouble() <= 0) return false;
        if(te instanceof ILinkedEnergyHolder){
            return true;
        } else {
            Energy e = te.getComponent(Energy.class);
            if(e == null) return false;
            // Energy-backed views may extract only through source directions: any of them for a
            // null face, otherwise this exact face.
            return side == null ? !e.getSourceDirs().isEmpty() : e.getSourceDirs().contains(side);
        }
    }

    @Override
    public boolean canReceive() {
        if(capacity.getAsDouble() <= 0) return false;
        if(te instanceof ILinkedEnergyHolder){
            return true;
        } else {
            Energy e = te.getComponent(Energy.class);
            if(e == null) return false;
            // Energy-backed views may receive only through sink directions: any of them for a null
            // face, otherwise this exact face.
            return side == null ? !e.getSinkDirs().isEmpty() : e.getSinkDirs().contains(side);
        }
    }
}
