/*
 * Attaches a Forge Energy view to every IC2 TileEntityBlock under the key cyvalin:rf_view. The
 * attached provider lazily builds one RFStorage per face, plus one for a null face, and caches
 * each in an array. The ENERGY capability is reported and returned only while that face's view
 * passes canInteract, which is rechecked on every query. Other capabilities are never provided.
 */
package ru.cyvalin.general.rfcompat;

import ic2.core.block.TileEntityBlock;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class RFCapabilityListener {
    public static final RFCapabilityListener handler = new RFCapabilityListener();
    private static final ResourceLocation ID = new ResourceLocation("cyvalin", "rf_view");

    private RFCapabilityListener(){ }

    @SubscribeEvent
    public void onAttach(AttachCapabilitiesEvent<TileEntity> event){
        TileEntity te = event.getObject();
        if(te instanceof TileEntityBlock){
            event.addCapability(ID, new ICapabilityProvider() {
                // Holds one slot per EnumFacing.field_82609_l entry plus a final slot for a null
                // face.
                private final RFStorage[] views = new RFStorage[EnumFacing.field_82609_l.length + 1];
                @Override
                public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
                    // The cached view is reused, but canInteract is evaluated per call, so
                    // availability follows the tile's current energy setup.
                    return capability == CapabilityEnergy.ENERGY && getCap(facing).canInteract();
                }
                @SuppressWarnings("unchecked")
                @Override
                public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
                    if(capability != CapabilityEnergy.ENERGY) return null;
                    RFStorage cap = getCap(facing);
                    return (T)((cap.canInteract()) ? CapabilityEnergy.ENERGY.cast(cap) : null);
                }

                private RFStorage getCap(EnumFacing side){
                    // A null face maps to the extra last slot; any other face maps to its ordinal.
                    int idx = (side==null ? EnumFacing.field_82609_l.length : side.ordinal());
                    if(views[idx] == null){
                        views[idx] = RFStorage.of((TileEntityBlock) te, side);
                    }
                    return views[idx];
                }
            });
        }
    }
}
