/*
 * Pushes EU from IC2 energy sources into neighbouring Forge Energy receivers. Sources are tracked
 * from IC2 tile load and unload events and dropped when their server world unloads. At the START
 * phase of each server world tick, each tracked source in that world tries its emitting faces in
 * EnumFacing.field_82609_l order. A face is used only if the adjacent tile is not an IC2 tile and
 * exposes an ENERGY capability that can receive. The transfer is simulated, committed, and the
 * accepted RF is drawn from the source converted back to EU. Each source feeds at most one
 * neighbour per tick.
 */
package ru.cyvalin.general.rfcompat;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySource;
import ic2.core.block.TileEntityBlock;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class EUPushDriver {
    public static final EUPushDriver handler = new EUPushDriver();
    /**
     * An identity-backed set compares tiles by reference, so two tiles that are equal by equals()
     * are still tracked separately.
     */
    private final Set<IEnergySource> sources = Collections.newSetFromMap(new IdentityHashMap<>());

    private EUPushDriver(){ }

    @SubscribeEvent
    public void onSourceLoad(EnergyTileLoadEvent event){
        if(event.tile instanceof IEnergySource){
            sources.add((IEnergySource) event.tile);
        }
    }
    @SubscribeEvent
    public void onSourceUnload(EnergyTileUnloadEvent event){
        if(event.tile instanceof IEnergySource){
            sources.remove(event.tile);
        }
    }
    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event){
        // Returns without removing anything when the world's field_72995_K is true.
        if(event.getWorld().field_72995_K) return;
        // Sources that are not TileEntity instances have no world to compare and are kept.
        sources.removeIf(src->src instanceof TileEntity && ((TileEntity) src).func_145831_w() == event.getWorld());
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event){
        // Running only in the START phase means each source is handled once per world tick rather
        // than twice.
        if(event.phase != TickEvent.Phase.START || event.world.field_72995_K){
            return;
        }
        for(IEnergySource source: sources){
            if(!(source instanceof TileEntity)) continue;
            TileEntity te = (TileEntity) source;
            World world = te.func_145831_w();
            if(world != event.world) continue;
            BlockPos pos = te.func_174877_v();
            for(EnumFacing side: EnumFacing.field_82609_l){
                // emitsEnergyTo is asked with a null receiver, so the source decides by face
                // alone.
                if(!source.emitsEnergyTo(null, side)) continue;
                TileEntity neighbor = world.func_175625_s(pos.func_177972_a(side));
                if(neighbor == null || (neighbor instanceof TileEntityBlock) /* IC2 tiles take EU directly */ )
                    continue;
                if(!neighbor.hasCapability(CapabilityEnergy.ENERGY, side.func_176734_d()))
                    continue;
                IEnergyStorage storage = neighbor.getCapability(CapabilityEnergy.ENERGY, side.func_176734_d());
                if(storage == null || storage instanceof RFStorage) continue; // don't talk to self
                if(!storage.canReceive()) continue;
                // Offered EU is scaled by RF_PER_EU and capped at Integer.MAX_VALUE before the
                // cast; for example 32 EU offered becomes 128 RF.
                int provide = (int) Math.min(source.getOfferedEnergy() * RFStorage.RF_PER_EU, Integer.MAX_VALUE);
                // Nothing is offered, so no other face of this source can be fed this tick.
                if(provide <= 0) break;
                // A simulated call sizes the transfer first, and only that accepted amount is then
                // actually sent.
                int accepted = storage.receiveEnergy(provide, true);
                if(accepted > 0){
                    accepted = storage.receiveEnergy(accepted, false);
                    if(accepted > 0){
                        // The EU drawn is the RF actually accepted divided by RF_PER_EU, in
                        // floating point, so 101 RF draws 25.25 EU.
                        source.drawEnergy(accepted / RFStorage.RF_PER_EU);
                    }
                    // Leaves the face loop after the first neighbour that accepted in simulation,
                    // even if the real transfer then took 0.
                    break;
                }
            }
        }
    }
}
