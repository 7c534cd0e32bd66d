/*
 * Holds an IC2 energy buffer that is filled from items in its discharge slots, and on each server
 * tick, while switched on, hands that energy to nearby IC2 machines that only consume energy. The
 * search covers this tile's own chunk or, in wide range mode, the 3x3 block of chunks around it,
 * and it is redone from scratch every tick. GUI buttons arrive as numbered network events that
 * change the per-tick budget or flip flags. Settings are saved in the tile's NBT, and the stored
 * energy travels on the dropped item.
 */
package ru.cyvalin.tileentities.wireless;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotDischarge;
import ic2.core.init.Localization;
import ic2.core.ref.TeBlock;
import ic2.core.util.StackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IChargerDispatcherTile;
import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.container.ContainerEnergyDispatcher;
import ru.cyvalin.gui.GuiEnergyDispatcher;

public class TileAutoEnergyDispatcher extends TileEntityInventory implements IHasGui, INetworkClientTileEntityEventListener, IChargerDispatcherTile {
    /**
     * Four discharge slots; they are registered as managed slots of the energy component below, so
     * discharging items fills the buffer.
     */
    public final InvSlotDischarge dischargeSlot = new InvSlotDischarge(this, InvSlot.Access.NONE, 4, true, InvSlot.InvSide.ANY);
    /**
     * Sink-only buffer whose capacity and tier come from the mod config.
     */
    protected final Energy energy=this.addComponent(Energy.asBasicSink(this, ConfigWI.maxStorageEnergyDispatcher , ConfigWI.energyDispatcherTier)
            .addManagedSlot(this.dischargeSlot));
    /**
     * Per-tick energy budget; changeTransmitValue keeps it within 512 to 1,048,576 by doubling and
     * halving.
     */
    protected double transmitValue = 1024.0d;
    /**
     * Share per active consumer computed on the last scan; 0 when no consumer had room.
     */
    protected double sentSingleEnergyPacket;
    protected boolean evenlyDistribution;
    protected boolean isOn = true;
    /**
     * Counts from the last scan, read by the GUI through the getters below.
     */
    protected int energyTilesQuantity;
    protected int activeConsumersQuantity;
    /**
     * Chooses a chunk radius of 1 instead of 0 in searchTilesInChunk.
     */
    protected boolean wideRange;
    protected boolean showArea;

    @SideOnly(Side.CLIENT)
    @Override
    public void addInformation(ItemStack stack, List<String> info, ITooltipFlag advanced) {
        super.addInformation(stack, info, advanced);
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // The stored-energy line is only added when the item carries an energy tag.
        if (nbt.func_150297_b("energy", 6))
            info.add(Localization.translate("ic2.item.tooltip.Store") + " " + (long)nbt.func_74769_h("energy") + " " + Localization.translate("ic2.generic.text.EU"));
    }

    protected ItemStack adjustDrop(ItemStack drop, boolean wrench) {
        drop = super.adjustDrop(drop, wrench);
        // Stored energy is written to the drop only when wrenched or when the block drops itself,
        // so onPlaced can restore it.
        if (wrench || this.teBlock.getDefaultDrop() == TeBlock.DefaultDrop.Self)
            StackUtil.getOrCreateNbtData(drop).func_74780_a("energy", this.energy.getEnergy());
        return drop;
    }

    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        // Runs on the server only; a stack without the tag reads as 0 and adds nothing.
        if (!this.field_145850_b.field_72995_K) this.energy.addEnergy(StackUtil.getOrCreateNbtData(stack).func_74769_h("energy"));
    }

    protected void changeTransmitValue(boolean going_up) {
        // Doubles or halves with clamping: 1024 goes up to 2048 or down to 512, while 512 stays at
        // 512 going down and 1,048,576 stays put going up.
        this.transmitValue = going_up ? (this.transmitValue*2.0d>1_048_576D?1_048_576D:this.transmitValue*2.0d) : (this.transmitValue/2.0d<512.0D?512.0D:this.transmitValue/2.0d);
    }

    protected void toggleWork() {
        this.isOn=!this.isOn;
    }

    protected void toggleDistributionMode() {
        this.evenlyDistribution=!this.evenlyDistribution;
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // When off, no energy is pushed out and the counters keep their last values.
        if (this.isOn) {
            this.searchTilesInChunk();
        }
    }

    protected void searchTilesInChunk() {
        // Arithmetic shift by 4 turns block coordinates into chunk coordinates and floors
        // negatives, e.g. x = -1 gives chunk -1.
        int cx = this.field_174879_c.func_177958_n() >> 4;
        int cz = this.field_174879_c.func_177952_p() >> 4;
        int radius = this.wideRange ? 1 : 0;
        List<Energy> fullConsumersList = new ArrayList<>();
        Chunk chunk;
        TileEntityBlock tb;
        Energy consumer;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Only already loaded chunks are returned; null ones are skipped, so the scan
                // never loads chunks.
                chunk = this.field_145850_b.func_72863_F().func_186026_b(cx + dx, cz + dz);
                if (chunk != null) {
                    for (TileEntity tile : chunk.func_177434_r().values()) {
                        // Tiles implementing IChargerDispatcherTile, this one included, are
                        // skipped so dispatchers never feed themselves or one another.
                        if (!tile.func_145837_r() && (tile instanceof TileEntityBlock) && !(tile instanceof IChargerDispatcherTile)) {
                            tb = (TileEntityBlock) tile;
                            // Accepts only pure sinks: at least one sink direction, no source
                            // direction and not a multi-source, so storage blocks that also emit
                            // are left out.
                            if (tb.hasComponent(Energy.class) && !(consumer = tb.getComponent(Energy.class)).getSinkDirs().isEmpty() && consumer.getSourceDirs().isEmpty() && !consumer.isMultiSource()) {
                                fullConsumersList.add(consumer);
                            }
                        }
                    }
                }
            }
        }
        // Counts every consumer found, full ones included; the next filter keeps those with free
        // room.
        this.energyTilesQuantity = fullConsumersList.size();
        final List<Energy> activeConsumers = fullConsumersList.stream().filter((en) -> en.getFreeEnergy() > 0.0D).collect(Collectors.toList());
        this.activeConsumersQuantity = activeConsumers.size();
        if (!activeConsumers.isEmpty()) {
            // Even share, e.g. 1024 over 3 consumers is 341.33, rounded to 341.
            this.sentSingleEnergyPacket = Math.round(this.transmitValue / this.activeConsumersQuantity);
            // Consumers are served in map order. In even mode each gets at most the share;
            // otherwise each may take the whole budget, so earlier ones can drain the buffer
            // first. Each offer is capped by the energy stored at that moment, and whatever
            // addEnergy reports is taken from this buffer.
            activeConsumers.forEach((en) -> {
                if (en.getFreeEnergy() > 0.0D)
                    this.energy.useEnergy(en.addEnergy(Math.min(this.evenlyDistribution ? this.sentSingleEnergyPacket : this.transmitValue, this.energy.getEnergy())));
            });
        } else
            this.sentSingleEnergyPacket = 0.0D;
    }

    public List<String> getNetworkedFields() {
        // Only these two flags are synced to clients; the toggles below push them at once.
        List<String> ret = super.getNetworkedFields();
        ret.add("wideRange");
        ret.add("showArea");
        return ret;
    }

    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Missing keys load as 0 or false, which leaves the budget at 0 and the dispatcher off.
        this.transmitValue = nbt.func_74769_h("transmitValue");
        this.isOn = nbt.func_74767_n("isOn");
        this.evenlyDistribution = nbt.func_74767_n("evenlyDistribution");
        this.wideRange = nbt.func_74767_n("wideRange");
        this.showArea = nbt.func_74767_n("showArea");
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74780_a("transmitValue", this.transmitValue);
        nbt.func_74757_a("evenlyDistribution", this.evenlyDistribution);
        nbt.func_74757_a("isOn", this.isOn);
        nbt.func_74757_a("wideRange", this.wideRange);
        nbt.func_74757_a("showArea", this.showArea);
        return nbt;
    }

    protected void toggleRange() {
        this.wideRange=!this.wideRange;
        IC2.network.get(true).updateTileEntityField(this,"wideRange");
    }

    protected void toggleArea() {
        this.showArea=!this.showArea;
        IC2.network.get(true).updateTileEntityField(this,"showArea");
    }

    public boolean getIsOn() {
        return this.isOn;
    }

    public boolean getIsEvenlyDistribution() {
        return this.evenlyDistribution;
    }

    public int getEnergyTilesQuantity() {
        return this.energyTilesQuantity;
    }

    public int getActiveConsumersQuantity() {
        return this.activeConsumersQuantity;
    }

    public double getTransmitValue() {
        return this.transmitValue;
    }

    public double getSinglePacket() {
        return this.sentSingleEnergyPacket;
    }

    public boolean getIsWideRange() {
        return this.wideRange;
    }

    public boolean getShowArea() {
        return this.showArea;
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        // Event ids from the GUI: 1 and 2 raise and lower the budget, 3 switches on or off, 4
        // flips even distribution, 5 range, 6 area display; other ids change nothing.
        switch(event) {
            case 1:
                this.changeTransmitValue(true);
                break;
            case 2:
                this.changeTransmitValue(false);
                break;
            case 3:
                this.toggleWork();
                break;
            case 4:
                this.toggleDistributionMode();
                break;
            case 5:
                this.toggleRange();
                break;
            case 6:
                this.toggleArea();
                break;
        }
        // Marked dirty after any event, so the new settings get saved.
        this.func_70296_d();
    }

    public ContainerBase<TileAutoEnergyDispatcher> getGuiContainer(EntityPlayer player) {
        return new ContainerEnergyDispatcher(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        // Client side gets a GUI wrapped around a fresh container for the same player and tile.
        return new GuiEnergyDispatcher(new ContainerEnergyDispatcher(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {}
}
