/*
 * Holds a 16000 mB tank that the owner's wireless senders fill and that item containers fill or
 * empty. Loading puts the tile into the LiquidRegistry multimap under its owner and unloading
 * takes it out, so a loaded tank is only reachable if its owner was known at load; the NBT read
 * and onPlaced set it. Each server tick empties containers from the fill slot into the tank and
 * then, if draining is on, fills containers in the drain slot from it. GUI network events change
 * the channel and both switches, and all of these settings persist through NBT.
 */
package ru.cyvalin.tileentities.othertes;

import com.mojang.authlib.GameProfile;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.upgrade.IUpgradableBlock;
import ic2.api.upgrade.UpgradableProperty;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Fluids;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotConsumableLiquid;
import ic2.core.block.invslot.InvSlotConsumableLiquidByTank;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.invslot.InvSlotUpgrade;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IFluidReceiver;
import ru.cyvalin.container.ContainerReceivingLiquidTank;
import ru.cyvalin.gui.GuiReceivingLiquidTank;
import ru.cyvalin.wnet.LiquidRegistry;

/**
 * Receiving liquid tank: while loaded it stands in LiquidRegistry under its owner, so the owner's
 * senders fill it on its fluid channel while receiving is on. Containers in the fill slots are
 * emptied into the tank; containers in the drain slots are filled from it while draining is on.
 */
public class TileReceivingLiquidTank extends TileEntityInventory
        implements IHasGui, IUpgradableBlock, INetworkClientTileEntityEventListener, IFluidReceiver {

    /**
     * Containers put here from the top are emptied into fluidTank (OpType Drain); the empty
     * containers go to fillOutputSlot.
     */
    public final InvSlotConsumableLiquidByTank fillInputSlot;
    public final InvSlotOutput fillOutputSlot;
    /**
     * Containers put here from the sides are filled from fluidTank (OpType Fill); the filled
     * containers go to drainOutputSlot.
     */
    public final InvSlotConsumableLiquidByTank drainInputSlot;
    public final InvSlotOutput drainOutputSlot;
    public final InvSlotUpgrade upgradeSlot;
    protected final Fluids fluids;
    protected final Fluids.InternalFluidTank fluidTank;
    protected GameProfile owner;
    /**
     * A sender compares this with its own channel, as TileWirelessMatter.transmitFluid does, and
     * skips tanks on other channels.
     */
    protected int channelFluid;
    protected boolean isReceivingFluid;
    /**
     * Left at false by the constructor, so containers in the drain slot stay untouched until event
     * 6 turns draining on.
     */
    protected boolean isDrainingLiquid;

    public TileReceivingLiquidTank() {
        this.fluids = this.addComponent(new Fluids(this));
        // Senders reach this same tank through getFluidTank and fill it directly.
        this.fluidTank = this.fluids.addTank("fluidTank", 16000);
        this.fillInputSlot = new InvSlotConsumableLiquidByTank(this, "fillInput", InvSlot.Access.I, 1, InvSlot.InvSide.TOP, InvSlotConsumableLiquid.OpType.Drain, this.fluidTank);
        this.fillOutputSlot = new InvSlotOutput(this, "fillOutput", 1);
        this.drainInputSlot = new InvSlotConsumableLiquidByTank(this, "drainInput", InvSlot.Access.I, 1, InvSlot.InvSide.SIDE, InvSlotConsumableLiquid.OpType.Fill, this.fluidTank);
        this.drainOutputSlot = new InvSlotOutput(this, "drainOutput", 1);
        this.upgradeSlot = new InvSlotUpgrade(this, "upgrade", 2);
        this.channelFluid = 1;
        this.isReceivingFluid = true;
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        // Registration happens only on the server, where the senders run, and only once an owner
        // exists.
        if (!this.field_145850_b.field_72995_K && this.owner != null) {
            // The map is keyed by owner, so one player can have many tanks, all found together by
            // that player's senders.
            LiquidRegistry.instance.getLiquidMultiMap().put(this.owner, this);
        }
    }

    @Override
    protected void onUnloaded() {
        if (this.owner != null) {
            // Removes only this tank's entry under the owner and leaves the owner's other tanks
            // registered.
            LiquidRegistry.instance.getLiquidMultiMap().remove(this.owner, this);
        }
        super.onUnloaded();
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // The results are or-ed so that a single mark covers a change in either slot pair or in
        // the upgrades.
        boolean needsInvUpdate = this.fillInputSlot.processIntoTank(this.fluidTank, this.fillOutputSlot);
        if (this.isDrainingLiquid) {
            needsInvUpdate |= this.drainInputSlot.processFromTank(this.fluidTank, this.drainOutputSlot);
        }
        needsInvUpdate |= this.upgradeSlot.tickNoMark();
        if (needsInvUpdate) {
            this.func_70296_d();
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // The tag is written only when an owner exists, so a tank that no player placed keeps
        // owner null and never joins the registry.
        if (nbt.func_74764_b("ownerGameProfile")) {
            this.owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
        }
        this.channelFluid = nbt.func_74762_e("channelFluid");
        this.isReceivingFluid = nbt.func_74767_n("isReceivingFluid");
        this.isDrainingLiquid = nbt.func_74767_n("isDrainingLiquid");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (this.owner != null) {
            nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), this.owner));
        }
        nbt.func_74768_a("channelFluid", this.channelFluid);
        nbt.func_74757_a("isReceivingFluid", this.isReceivingFluid);
        nbt.func_74757_a("isDrainingLiquid", this.isDrainingLiquid);
        return nbt;
    }

    /**
     * The placing player becomes the owner; the tank joins the registry under them when it loads.
     */
    @Override
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        if (!this.field_145850_b.field_72995_K && placer instanceof EntityPlayer) {
            this.owner = ((EntityPlayer) placer).func_146103_bH();
            // Sends the new owner field to clients through IC2's network so the client copy has it
            // too.
            IC2.network.get(true).updateTileEntityField(this, "owner");
        }
    }

    @Override
    public Fluids.InternalFluidTank getFluidTank() {
        return this.fluidTank;
    }

    @Override
    public boolean isReceivingFluid() {
        return this.isReceivingFluid;
    }

    public boolean isDrainingLiquid() {
        return this.isDrainingLiquid;
    }

    @Override
    public int getChannelFluid() {
        return this.channelFluid;
    }

    @Override
    public void setChannelFluid(int ch) {
        // Clamps to 1 or more; for example, channel 3 with event 4 gives -2, which is stored as 1.
        this.channelFluid = Math.max(ch, 1);
    }

    @Override
    public GameProfile getOwner() {
        return this.owner;
    }

    /**
     * Events 1 to 4 step the channel by +1, +5, -1 and -5, never below 1. Event 5 switches
     * receiving and event 6 draining.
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
                this.isReceivingFluid = !this.isReceivingFluid;
                break;
            case 6:
                this.isDrainingLiquid = !this.isDrainingLiquid;
        }
        // Every event marks the tile changed, including a number matching no case, so the new
        // settings get saved.
        this.func_70296_d();
    }

    /**
     * The tank runs on no energy: it has none and grants none.
     */
    @Override
    public double getEnergy() {
        return 0.0D;
    }

    @Override
    public boolean useEnergy(double amount) {
        return false;
    }

    @Override
    public Set<UpgradableProperty> getUpgradableProperties() {
        // Only item and fluid properties are offered, none for energy, which matches the tank
        // having no energy.
        return EnumSet.of(UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing, UpgradableProperty.FluidProducing);
    }

    @Override
    public ContainerBase<TileReceivingLiquidTank> getGuiContainer(EntityPlayer player) {
        return new ContainerReceivingLiquidTank(player, this);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        // The client builds its GUI over a fresh container for the same player and tile.
        return new GuiReceivingLiquidTank(new ContainerReceivingLiquidTank(player, this));
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }
}
