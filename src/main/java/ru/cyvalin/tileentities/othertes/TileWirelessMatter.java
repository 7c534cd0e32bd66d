/*
 * Turns EU from the energy net into UU-matter in a 10000 mB tank, one mB per full 10000 EU buffer,
 * and passes it on to containers and to wireless receivers. Each server tick runs in a fixed
 * order: it refills amplifier points from scrap, multiplies the EU that arrived since the last
 * tick, converts a full buffer, fills containers, sends to receivers every fourth tick, and
 * finally records the stored energy for the next tick's comparison. The owner, the channel, the
 * send switch and the remaining points persist through NBT.
 */
package ru.cyvalin.tileentities.othertes;

import com.mojang.authlib.GameProfile;

import ic2.api.item.IC2Items;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;
import ic2.core.block.comp.Fluids;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotConsumableLiquid;
import ic2.core.block.invslot.InvSlotConsumableLiquidByList;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.ref.FluidName;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IFluidReceiver;
import ru.cyvalin.api.IHasFluidChannel;
import ru.cyvalin.api.IHasOwner;
import ru.cyvalin.container.ContainerWirelessMatter;
import ru.cyvalin.gui.GuiWirelessMatter;
import ru.cyvalin.wnet.LiquidRegistry;

/**
 * Wireless matter fabricator. Each full buffer of EU becomes 1 mB of UU-matter. Scrap in the
 * amplifier slot gives amplifier points; while it has them, every EU received counts six times,
 * the extra paid from the points. The UU-matter fills containers in its slot and is sent to its
 * owner's receivers on the same fluid channel, as the solar distiller sends its water.
 */
public class TileWirelessMatter extends TileEntityInventory
        implements IHasGui, INetworkClientTileEntityEventListener, IHasFluidChannel, IHasOwner {

    /**
     * Also the buffer size given to the energy sink, so one full buffer is exactly one mB.
     */
    public static final int ENERGY_PER_MB = 10000;
    /**
     * Points per piece of scrap; with 100 EU arriving each tick, the extra 500 EU costs 500
     * points, so one scrap lasts 10 ticks.
     */
    public static final int AMPLIFICATION_PER_SCRAP = 5000;

    public final InvSlot amplifierSlot;
    public final InvSlotConsumableLiquidByList containerSlot;
    public final InvSlotOutput outputSlot;
    public final FluidTank fluidTank;
    protected final Fluids fluids;
    protected final Energy energy;
    protected GameProfile owner;
    protected int channelFluid;
    protected boolean isTransmittingFluid;
    /**
     * Remaining amplifier points, where one point pays for one bonus EU.
     */
    private int scrap;
    /**
     * Stored energy at the end of the last tick, compared with the current value to find what the
     * net delivered.
     */
    private double lastEnergy;

    public TileWirelessMatter() {
        // A sink holding 10000 EU at tier 3.
        this.energy = this.addComponent(Energy.asBasicSink(this, ENERGY_PER_MB, 3));
        this.fluids = this.addComponent(new Fluids(this));
        this.fluidTank = this.fluids.addTankExtract("fluidTank", 10000);
        this.amplifierSlot = new InvSlot(this, "scrap", InvSlot.Access.I, 1) {
            @Override
            public boolean accepts(ItemStack stack) {
                // Looked up on every call, and a null lookup makes the slot reject everything.
                ItemStack scrap = IC2Items.getItem("crafting", "scrap");
                return scrap != null && stack.func_77969_a(scrap);
            }
        };
        // Fills containers put in from the top with UU-matter from the tank.
        this.containerSlot = new InvSlotConsumableLiquidByList(this, "container", InvSlot.Access.I, 1, InvSlot.InvSide.TOP, InvSlotConsumableLiquid.OpType.Fill, FluidName.uu_matter.getInstance());
        this.outputSlot = new InvSlotOutput(this, "output", 1);
        this.channelFluid = 1;
        this.isTransmittingFluid = true;
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        // Sets the baseline to the stored energy so that the first tick does not count saved
        // energy as newly received.
        this.lastEnergy = this.energy.getEnergy();
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        boolean needsInvUpdate = false;
        // One piece of scrap is taken when the points run out.
        if (this.scrap <= 0 && !this.amplifierSlot.isEmpty()) {
            ItemStack stack = this.amplifierSlot.get();
            // Shrinks the stack by one and puts it back so that the slot registers the change.
            stack.func_190918_g(1);
            this.amplifierSlot.put(stack);
            this.scrap += AMPLIFICATION_PER_SCRAP;
            needsInvUpdate = true;
        }
        // What the energy net brought since the last tick counts five more times while points last.
        double received = this.energy.getEnergy() - this.lastEnergy;
        if (this.scrap > 0 && received > 0.0D) {
            // The bonus is five times what arrived, capped by the points, and the points drop by
            // the rounded-up value that addEnergy returns; for example, 100 EU arrived with 5000
            // points adds 500 EU and leaves 4500.
            this.scrap -= (int) Math.ceil(this.energy.addEnergy(Math.min(received * 5.0D, this.scrap)));
        }
        // Converts only when the buffer is full and a simulated fill shows the tank will take 1
        // mB; with a full tank the energy simply stays stored.
        if (this.energy.getEnergy() >= this.energy.getCapacity() && this.fluidTank.fillInternal(new FluidStack(FluidName.uu_matter.getInstance(), 1), false) == 1) {
            // Spends the whole capacity, so the buffer refills from zero for the next mB.
            this.energy.useEnergy(this.energy.getCapacity());
            this.fluidTank.fillInternal(new FluidStack(FluidName.uu_matter.getInstance(), 1), true);
        }
        needsInvUpdate |= this.containerSlot.processFromTank(this.fluidTank, this.outputSlot);
        // Sending needs an owner, because receivers are looked up by owner, and runs only on every
        // fourth world tick.
        if (this.isTransmittingFluid && this.owner != null && this.field_145850_b.func_72820_D() % 4L == 0L) {
            this.transmitFluid();
        }
        // Recorded after this tick's own additions and uses, so the next difference holds only
        // what the net delivered and the bonus is never amplified again.
        this.lastEnergy = this.energy.getEnergy();
        if (needsInvUpdate) {
            this.func_70296_d();
        }
    }

    /**
     * Each receiver of the owner on this channel that is receiving gets at most 500 mB a pass.
     */
    private void transmitFluid() {
        Collection<IFluidReceiver> receivers = LiquidRegistry.instance.getReceivers(this.owner);
        // Walks a copy of the registry's collection, so changes to it during the fills do not
        // disturb the loop.
        for (IFluidReceiver receiver : new ArrayList<>(receivers)) {
            FluidStack current = this.fluidTank.getFluid();
            // Stops as soon as the tank is empty.
            if (current == null) break;
            if (!receiver.isReceivingFluid() || receiver.getChannelFluid() != this.channelFluid || receiver.getFluidTank() == null) continue;
            // Offers up to 500 mB of the tank's fluid and drains only what was taken; for example,
            // with 300 mB stored and a receiver taking 200, 100 mB are left for the next receiver.
            int filled = receiver.getFluidTank().fill(new FluidStack(current, Math.min(current.amount, 500)), true);
            if (filled > 0) {
                this.fluidTank.drainInternal(filled, true);
            }
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        if (nbt.func_74764_b("ownerGameProfile")) {
            this.owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
        }
        this.channelFluid = nbt.func_74762_e("channelFluid");
        this.isTransmittingFluid = nbt.func_74767_n("isTransmittingFluid");
        // The points survive a reload, so scrap already consumed is not lost.
        this.scrap = nbt.func_74762_e("scrap");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (this.owner != null) {
            nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), this.owner));
        }
        nbt.func_74768_a("channelFluid", this.channelFluid);
        nbt.func_74757_a("isTransmittingFluid", this.isTransmittingFluid);
        nbt.func_74768_a("scrap", this.scrap);
        return nbt;
    }

    /**
     * The placing player becomes the owner.
     */
    @Override
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        if (!this.field_145850_b.field_72995_K && placer instanceof EntityPlayer) {
            // Only a player placer sets the owner, and without an owner nothing is ever sent.
            this.owner = ((EntityPlayer) placer).func_146103_bH();
        }
    }

    public Energy getEnergyRef() {
        return this.energy;
    }

    public int getScrap() {
        return this.scrap;
    }

    public boolean isTransmittingFluid() {
        return this.isTransmittingFluid;
    }

    @Override
    public int getChannelFluid() {
        return this.channelFluid;
    }

    @Override
    public void setChannelFluid(int ch) {
        // Clamps to 1 or more, so repeated steps downward stop at channel 1.
        this.channelFluid = Math.max(ch, 1);
    }

    @Override
    public GameProfile getOwner() {
        return this.owner;
    }

    /**
     * Events 1 to 4 step the channel by +1, +5, -1 and -5, never below 1. Event 5 switches
     * sending.
     */
    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        switch (event) {
            case 1:
                this.setChannelFluid(this.channelFluid + 1);
                break;
            case 2:
                this.setChannelFluid(this.channelFluid + 5);
                break;
            case 3:
                this.setChannelFluid(this.channelFluid - 1);
                break;
            case 4:
                this.setChannelFluid(this.channelFluid - 5);
                break;
            case 5:
                this.isTransmittingFluid = !this.isTransmittingFluid;
        }
        // Every event marks the tile changed so the new settings get saved.
        this.func_70296_d();
    }

    @Override
    public ContainerBase<TileWirelessMatter> getGuiContainer(EntityPlayer player) {
        return new ContainerWirelessMatter(player, this);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiWirelessMatter(new ContainerWirelessMatter(player, this));
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }
}
