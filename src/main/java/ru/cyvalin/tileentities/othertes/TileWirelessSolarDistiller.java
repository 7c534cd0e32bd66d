/*
 * Runs a solar distiller that empties water containers into an input tank, turns that water into
 * distilled water one millibucket per step, and fills empty containers from the output tank. The
 * server update runs these steps in order: fill from the input slot, the distilling step gated by
 * a tick counter, drain into the output slot, upgrade ticking, then wireless transmission every
 * fourth world tick. The length of a step depends on the biome and is fixed in onLoaded, and a
 * step only distils when the block above is bright enough. Transmission sends distilled water to
 * receivers registered under the same owner and on the same channel. The owner, the channel and
 * the transmit flag are saved to NBT, and GUI network events change the channel and the flag.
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
import ic2.core.block.generator.tileentity.TileEntitySolarGenerator;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotConsumableLiquid;
import ic2.core.block.invslot.InvSlotConsumableLiquidByList;
import ic2.core.block.invslot.InvSlotConsumableLiquidByTank;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.invslot.InvSlotUpgrade;
import ic2.core.ref.FluidName;
import ic2.core.ref.TeBlock;
import ic2.core.util.BiomeUtil;
import ic2.core.util.StackUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IFluidReceiver;
import ru.cyvalin.api.IHasFluidChannel;
import ru.cyvalin.api.IHasOwner;
import ru.cyvalin.container.ContainerWirelessSolarDistiller;
import ru.cyvalin.gui.GuiWirelessSolarDistiller;
import ru.cyvalin.wnet.LiquidRegistry;

public class TileWirelessSolarDistiller extends TileEntityInventory
        implements IHasGui, IUpgradableBlock, INetworkClientTileEntityEventListener, IHasFluidChannel, IHasOwner {

    /**
     * Accepts only water containers, taken from the top side, and drains them into inputTank; the
     * emptied items go to waterOutputSlot.
     */
    public final InvSlotConsumableLiquidByList waterInputSlot;
    public final InvSlotOutput waterOutputSlot;
    /**
     * Takes containers from the bottom side and fills them from outputTank; the filled items go to
     * destiwaterOutputSlot.
     */
    public final InvSlotConsumableLiquidByTank destiwaterInputSlot;
    public final InvSlotOutput destiwaterOutputSlot;
    public final InvSlotUpgrade upgradeSlot;
    public final FluidTank inputTank;
    public final FluidTank outputTank;
    protected final Fluids fluids;
    protected GameProfile owner;
    /**
     * A receiver gets fluid only when its channel equals this one; setChannelFluid and
     * changeChannel keep it at 1 or above.
     */
    protected int channelFluid;
    protected boolean isTransmittingFluid;
    /**
     * Refreshed only when a distilling step is due, and compared with 0.5 in canWork.
     */
    private float skyLight;
    /**
     * Ticks between distilling steps, taken from getMaxTicks when the block loads.
     */
    private int maxTicks;
    private int ticker;


    /**
     * The tanks are created before the slots because destiwaterInputSlot is bound to outputTank
     * and would get null if built earlier; the input tank's predicate admits only water.
     */
    public TileWirelessSolarDistiller() {
        this.fluids = this.addComponent(new Fluids(this));
        this.inputTank = this.fluids.addTankInsert("inputTank", 10000, Fluids.fluidPredicate(new Fluid[]{FluidRegistry.WATER}));
        this.outputTank = this.fluids.addTankExtract("outputTank", 10000);
        this.waterInputSlot = new InvSlotConsumableLiquidByList(this, "waterInput", InvSlot.Access.I, 1, InvSlot.InvSide.TOP, InvSlotConsumableLiquid.OpType.Drain, FluidRegistry.WATER);
        this.destiwaterInputSlot = new InvSlotConsumableLiquidByTank(this, "destilledWaterInput", InvSlot.Access.I, 1, InvSlot.InvSide.BOTTOM, InvSlotConsumableLiquid.OpType.Fill, this.outputTank);
        this.waterOutputSlot = new InvSlotOutput(this, "waterOutput", 1);
        this.destiwaterOutputSlot = new InvSlotOutput(this, "destilledWaterOutput", 1);
        this.upgradeSlot = new InvSlotUpgrade(this, "upgrade", 2);
        this.channelFluid = 1;
        this.isTransmittingFluid = true;
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        // The rate depends on the biome, so it is read here, once the world and position are
        // available, and not on every tick.
        this.maxTicks = this.getMaxTicks();
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        this.waterInputSlot.processIntoTank(this.inputTank, this.waterOutputSlot);
        // One millibucket is distilled every maxTicks ticks: 35 in hot biomes, 70 in normal ones
        // and 140 in cold ones. At 70, a full 10000 mB input tank takes 700000 ticks to empty.
        if (++this.ticker >= this.maxTicks) {
            this.updateSunVisibility();
            if (this.canWork()) {
                this.inputTank.drainInternal(1, true);
                this.outputTank.fillInternal(new FluidStack(FluidName.distilled_water.getInstance(), 1), true);
            }

            // The counter resets whether or not the step did work, so a dark or empty machine
            // still waits a full interval before trying again.
            this.ticker = 0;
        }
        this.destiwaterInputSlot.processFromTank(this.outputTank, this.destiwaterOutputSlot);
        this.upgradeSlot.tick();

        // Receivers are looked up by owner, so a block without an owner never transmits.
        if(isTransmittingFluid && owner != null) {
            if (this.field_145850_b.func_72820_D() % 4L == 0L) {
                transmitFluid();
            }
        }
    }
    /**
     * Gives each eligible receiver up to 500 mB per call, in registry order, until the output tank
     * is empty. For example, 1200 mB shared among three receivers with room gives 500, 500 and
     * 200. Receivers are skipped when they are not receiving, are on another channel or have no
     * tank. The loop runs over a copy, so changes to the registry during a fill do not affect the
     * iteration.
     */
    private void transmitFluid(){
        Collection<IFluidReceiver> receivers = LiquidRegistry.instance.getReceivers(owner);
        if(receivers.isEmpty() || outputTank.getFluidAmount() <= 0) return;

        for (IFluidReceiver liquidReceiver : new ArrayList<>(receivers))
        {
            if(!liquidReceiver.isReceivingFluid() ||
                    channelFluid != liquidReceiver.getChannelFluid()) continue;

            FluidTank receiverTank = liquidReceiver.getFluidTank();
            if(receiverTank == null) continue;


            FluidStack currentFluid = outputTank.getFluid();
            if(currentFluid == null) break;

            int toTransfer = Math.min(currentFluid.amount, 500);
            FluidStack transferStack = new FluidStack(currentFluid, toTransfer);
            // Only the amount the receiver actually accepted is drained, so a partial fill loses
            // nothing.
            final int filled = receiverTank.fill(transferStack, true);
            if(filled > 0){
                outputTank.drainInternal(filled, true);
                if(outputTank.getFluidAmount() <= 0){
                    break;
                }
            }
        }
    }

    public void updateSunVisibility() {
        // Samples the sky light one block above this one.
        this.skyLight = TileEntitySolarGenerator.getSkyLight(this.func_145831_w(), this.field_174879_c.func_177984_a());
    }

    /**
     * HOT is checked first, so a biome tagged both HOT and COLD gets the fast 35-tick rate.
     */
    public int getMaxTicks() {
        Biome biome = BiomeUtil.getBiome(this.func_145831_w(), this.field_174879_c);
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.HOT)) {
            return 35;
        } else {
            return BiomeDictionary.hasType(biome, BiomeDictionary.Type.COLD) ? 140 : 70;
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // The owner is restored only when it was stored, so an unowned block keeps null and does
        // not transmit.
        if (nbt.func_74764_b("ownerGameProfile")) {
            owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
        }
        this.channelFluid = nbt.func_74762_e("channelFluid");
        this.isTransmittingFluid = nbt.func_74767_n("isTransmittingFluid");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (owner != null) {
            nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), owner));
        }
        nbt.func_74768_a("channelFluid", this.channelFluid);
        nbt.func_74757_a("isTransmittingFluid", this.isTransmittingFluid);
        return nbt;
    }

    /**
     * All three conditions must hold: some water, room in the output tank, and sky light strictly
     * above 0.5.
     */
    public boolean canWork() {
        return this.inputTank.getFluidAmount() > 0 && this.outputTank.getFluidAmount() < this.outputTank.getCapacity() && this.skyLight > 0.5F;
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
        // Values below 1 are raised to 1, so 0 or -3 becomes 1.
        this.channelFluid = Math.max(ch, 1);
    }

    @Override
    public GameProfile getOwner() {
        return owner;
    }

    public void setOwner(GameProfile owner) {
        this.owner = owner;
        // Besides storing the profile, this sends the owner field to clients through IC2's
        // network.
        IC2.network.get(true).updateTileEntityField(this, "owner");
    }

    /**
     * When the block is wrenched or drops itself, non-empty tanks and the owner go into the item's
     * tag under the same keys that onPlaced reads. The channel and the transmit flag are not
     * carried over.
     */
    protected ItemStack adjustDrop(ItemStack drop, boolean wrench) {
        drop = super.adjustDrop(drop, wrench);
        if (wrench || this.teBlock.getDefaultDrop() == TeBlock.DefaultDrop.Self) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(drop);
            if (this.inputTank.getFluidAmount() > 0) {
                nbt.func_74782_a("inputTank", this.inputTank.writeToNBT(new NBTTagCompound()));
            }

            if (this.outputTank.getFluidAmount() > 0) {
                nbt.func_74782_a("outputTank", this.outputTank.writeToNBT(new NBTTagCompound()));
            }

            if (owner != null) {
                nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), owner));
            }
        }

        return drop;
    }

    /**
     * Runs only on the server and only for a player placer. The tanks are restored from the item
     * tag, and the owner comes from the tag or, failing that, is the placing player, set through
     * setOwner.
     */
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        if (!this.field_145850_b.field_72995_K && placer instanceof EntityPlayer) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
            this.inputTank.readFromNBT(nbt.func_74775_l("inputTank"));
            this.outputTank.readFromNBT(nbt.func_74775_l("outputTank"));
            if (nbt.func_74764_b("ownerGameProfile")) {
                owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
            } else {
                this.setOwner(((EntityPlayer) placer).func_146103_bH());
            }
        }

    }

    protected void changeChannel(int amount) {
        // Clamped at 1, so channel 3 changed by -5 becomes 1.
        this.channelFluid = Math.max(1, this.channelFluid + amount);
    }

    /**
     * Events 1 to 4 step the channel by +1, +5, -1 and -5; event 5 toggles transmission. Any other
     * id only marks the block changed.
     */
    public void onNetworkEvent(EntityPlayer player, int event) {
        switch (event) {
            case 1:
                this.changeChannel(1);
                break;
            case 2:
                this.changeChannel(5);
                break;
            case 3:
                this.changeChannel(-1);
                break;
            case 4:
                this.changeChannel(-5);
                break;
            case 5:
                this.isTransmittingFluid = !this.isTransmittingFluid;
        }

        this.func_70296_d();
    }

    /**
     * Reports a fixed 40 energy whatever has been used.
     */
    public double getEnergy() {
        return 40.0D;
    }

    /**
     * Accepts any amount and changes nothing.
     */
    public boolean useEnergy(double v) {
        return true;
    }

    @Override
    public Set<UpgradableProperty> getUpgradableProperties() {
        return EnumSet.of(UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing, UpgradableProperty.FluidProducing);
    }

    public ContainerBase<TileWirelessSolarDistiller> getGuiContainer(EntityPlayer player) {
        return new ContainerWirelessSolarDistiller(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiWirelessSolarDistiller(new ContainerWirelessSolarDistiller(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {

    }

}
