/*
 * Runs a single-slot machine that turns an input item into an output item by molecular transformer
 * recipes, paying for each job from an energy buffer that the wireless channel fills through
 * addEnergy. On the server, each tick while switched on, processMolecularTransformation starts a
 * job when idle by consuming the input and remembering the result. It then drains the buffer into
 * progressEU until requiredEU is reached, and only then places the output. On load the tile
 * registers as a receiver for its owner and channel, and it unregisters on unload. Job state,
 * channel, on/off flag and owner are saved to NBT, so an unfinished job resumes after reload.
 */
package ru.cyvalin.tileentities.asp;

import com.chocohead.advsolar.IMolecularTransformerRecipeManager;
import com.mojang.authlib.GameProfile;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.recipe.MachineRecipeResult;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;
import ic2.core.block.invslot.InvSlotOutput;
import ic2.core.block.invslot.InvSlotProcessable;
import ic2.core.ref.TeBlock;
import ic2.core.util.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IWirelessReceiverChannel;
import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.container.ContainerWirelessMolecularTransformer;
import ru.cyvalin.gui.GuiWirelessMolecularTransformer;
import ru.cyvalin.worldsave.WirelessChannelManager;

public class TileWirelessMolecularTransformer extends TileEntityInventory implements IWirelessReceiverChannel, IHasGui, INetworkClientTileEntityEventListener {

    public final InvSlotProcessable<IMolecularTransformerRecipeManager.Input, ItemStack, ItemStack> inputSlot;
    public final InvSlotOutput outputSlot;
    /**
     * Energy sink with a capacity taken from the config; addEnergy below fills it and
     * processMolecularTransformation drains it.
     */
    protected final Energy energy = this.addComponent(Energy.asBasicSink(this, ConfigWI.maxCapacityWirelessMolecularTransformer, 14));

    /**
     * The two channel setters clamp this to at least 1 before storing it.
     */
    protected int channel;
    protected GameProfile owner;
    /**
     * When false, updateEntityServer skips processing, so a running job pauses with its progress
     * kept; GUI event 5 toggles it.
     */
    protected boolean isOn;
    /**
     * Copy of the input stack taken when a job starts; reset to empty when the job finishes.
     */
    protected ItemStack activeInput = ItemStack.field_190927_a;
    /**
     * Stack placed into outputSlot when the job finishes; empty while idle.
     */
    protected ItemStack activeOutput = ItemStack.field_190927_a;
    /**
     * Energy the current job needs in total; 0 means idle, which is the only state in which a new
     * job may start.
     */
    protected int requiredEU;
    protected double progressEU;

    public TileWirelessMolecularTransformer() {
        // One-slot input backed by the molecular transformer recipe list; getInput hands the stack
        // over unchanged and setInput writes it back with put.
        this.inputSlot = new InvSlotProcessable<IMolecularTransformerRecipeManager.Input, ItemStack, ItemStack>(this, "input", 1, IMolecularTransformerRecipeManager.RECIPES) {
            @Override
            protected ItemStack getInput(ItemStack input) {
                return input;
            }

            @Override
            protected void setInput(ItemStack stack) {
                put(stack);
            }
        };
        this.outputSlot = new InvSlotOutput(this, "output", 1);
        // Defaults for a freshly built tile; func_145839_a overwrites both when saved data is
        // loaded.
        this.channel = 1;
        this.isOn = true;
    }

    @Override
    protected ItemStack adjustDrop(ItemStack drop, boolean wrench) {
        drop = super.adjustDrop(drop, wrench);

        // Stores the owner on the dropped item when wrenched or when the block drops itself, so
        // that onPlaced can restore the same owner later.
        if (wrench || this.teBlock.getDefaultDrop() == TeBlock.DefaultDrop.Self) {
            final NBTTagCompound nbt = StackUtil.getOrCreateNbtData(drop);
            if (this.owner != null) {
                nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), this.owner));
            }
        }
        return drop;
    }

    @Override
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        // Server only: the owner comes from the item's NBT if present, otherwise from the placing
        // player through setOwner, which also syncs it to clients.
        if (!this.field_145850_b.field_72995_K && placer instanceof EntityPlayer) {
            final NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
            if (nbt.func_74764_b("ownerGameProfile")) {
                this.owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
            } else {
                this.setOwner(((EntityPlayer) placer).func_146103_bH());
            }
        }
    }

    protected int getLightValue() {
        // Emits light level 12 while the machine is active and none while idle.
        return this.getActive() ? 12 : 0;
    }

    protected boolean isNormalCube() {
        return false;
    }

    protected boolean doesSideBlockRendering(final EnumFacing side) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    protected boolean shouldSideBeRendered(final EnumFacing side, final BlockPos otherPos) {
        return false;
    }

    @Override
    public boolean shouldRenderInPass(final int pass) {
        return true;
    }

    public double getEnergyRatio(){
        // Fill level as a fraction, e.g. 5000 stored of 10000 capacity gives 0.5.
        return this.energy.getEnergy() / this.energy.getCapacity();
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        if(this.isOn){
            this.processMolecularTransformation();
        }
    }

    protected void processMolecularTransformation() {
        boolean isActive = false;

        // Начало новой операции
        if (this.requiredEU == 0 && !this.inputSlot.isEmpty()) {
            final MachineRecipeResult<IMolecularTransformerRecipeManager.Input, ItemStack, ItemStack> result = this.inputSlot.process();
            if (result != null) {
                final ItemStack output = result.getOutput();
                // Room in the output is checked before the input is consumed, so a full output
                // slot leaves the input in place and the machine stays idle.
                if (this.outputSlot.canAdd(StackUtil.copy(output))) {
                    // The copy is taken before consume() so it records the stack as it was before
                    // the recipe amount was removed.
                    this.activeInput = this.inputSlot.get().func_77946_l(); // запоминается предмет, который обрабатывлся
                    this.activeOutput = output.func_77946_l(); // запоминается результат обработки
                    this.inputSlot.consume(result);
                    this.requiredEU = result.getRecipe().getInput().totalEU; // запоминается энергия обработки предмета
                    this.progressEU = 0.0;
                    // Marks the tile dirty so the new job state is saved.
                    this.func_70296_d();
                }
            }
        }

        // Идёт процесс обработки
        if (this.requiredEU > 0) {
            isActive = true;
            final double availableEnergy = this.energy.getEnergy();
            // With an empty buffer the job still counts as active but makes no progress this tick.
            if (availableEnergy > 0.0) {
                final double toConsume = Math.min(availableEnergy, this.requiredEU - this.progressEU);
                this.energy.useEnergy(toConsume);
                this.progressEU += toConsume;

                // Completion hands over the remembered output and clears every job field,
                // returning to the idle state checked above.
                if ((this.progressEU >= this.requiredEU)) {
                    this.outputSlot.add(this.activeOutput);
                    this.activeInput = ItemStack.field_190927_a;
                    this.activeOutput = ItemStack.field_190927_a;
                    this.requiredEU = 0;
                    this.progressEU = 0.0;
                    this.func_70296_d();
                }

            }
        }


        // Изменение состояния (вкл/выкл) машинки
        if (this.getActive() != isActive) {
            this.setActive(isActive);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbttagcompound)
    {
        super.func_145839_a(nbttagcompound);
        this.requiredEU = nbttagcompound.func_74762_e("requiredEU");
        this.progressEU = nbttagcompound.func_74769_h("progressEU");
        this.channel = nbttagcompound.func_74762_e("channel");
        this.isOn = nbttagcompound.func_74767_n("isOn");
        // Missing keys fall back to the empty stack, matching the writer, which skips empty
        // stacks.
        if(nbttagcompound.func_74764_b("activeInput")){
            this.activeInput = new ItemStack(nbttagcompound.func_74775_l("activeInput"));
        }
        else{
            this.activeInput = ItemStack.field_190927_a;
        }
        if(nbttagcompound.func_74764_b("activeOutput")){
            this.activeOutput = new ItemStack(nbttagcompound.func_74775_l("activeOutput"));
        } else{
            this.activeOutput = ItemStack.field_190927_a;
        }
        // Without the key the current owner is left unchanged.
        if (nbttagcompound.func_74764_b("ownerGameProfile")) {
            this.owner = NBTUtil.func_152459_a(nbttagcompound.func_74775_l("ownerGameProfile"));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbttagcompound)
    {
        super.func_189515_b(nbttagcompound);
        nbttagcompound.func_74768_a("requiredEU", this.requiredEU);
        nbttagcompound.func_74780_a("progressEU", this.progressEU);
        nbttagcompound.func_74768_a("channel", this.channel);
        nbttagcompound.func_74757_a("isOn", this.isOn);

        // Empty stacks are not written; on load their absence reads back as empty.
        if((this.activeInput != null) && !this.activeInput.func_190926_b()){
            final NBTTagCompound inTag = new NBTTagCompound();
            this.activeInput.func_77955_b(inTag);
            nbttagcompound.func_74782_a("activeInput", inTag);
        }
        if((this.activeOutput != null) && !this.activeOutput.func_190926_b()){
            final NBTTagCompound outTag = new NBTTagCompound();
            this.activeOutput.func_77955_b(outTag);
            nbttagcompound.func_74782_a("activeOutput", outTag);
        }
        if (this.owner != null) {
            nbttagcompound.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), this.owner));
        }
        return nbttagcompound;
    }


    @Override
    protected void onLoaded()
    {
        super.onLoaded();

        // Server only: joins the channel for this owner and channel number, creating that channel
        // in the manager if it does not exist yet.
        if (!this.field_145850_b.field_72995_K) {
            WirelessChannelManager.getOrCreateChannel(this.owner, this.channel).addReceiver(this);
        }
    }

    @Override
    protected void onUnloaded() {
        // Leaves the channel before the superclass unload runs.
        if (!this.field_145850_b.field_72995_K) {
            WirelessChannelManager.unregisterReceiver(this.owner, this.channel, this);
        }

        super.onUnloaded();
    }

    // region Реализация IWirelessReceiverChannel
    @Override
    public double getMaxEnergyCapacity() {
        return this.energy.getCapacity();
    }

    @Override
    public double getCurrentEnergy() {
        return this.energy.getEnergy();
    }

    @Override
    public double addEnergy(double amount) {
        return this.energy.addEnergy(amount);
    }

    @Override
    public int getChannelEnergy() {
        return this.channel;
    }

    @Override
    public void setChannelEnergy(final int ch) {
        if (!this.field_145850_b.field_72995_K) {
            // Clamps to at least 1, e.g. 0 becomes 1. The manager is called with the old channel
            // before the field changes, and the new number is then sent to clients.
            final int newChannel = Math.max(ch, 1);
            WirelessChannelManager.switchReceiverChannel(this.owner, this.channel, newChannel, this);
            this.channel = newChannel;
            IC2.network.get(true).updateTileEntityField(this, "channel");
        }
    }

    @Override
    public void changeChannelEnergy(final int amount) {
        if (!this.field_145850_b.field_72995_K) {
            // Relative change with the same clamp, e.g. channel 3 with amount -5 gives max(-2, 1)
            // = 1.
            final int newChannel = Math.max(this.channel + amount, 1);
            WirelessChannelManager.switchReceiverChannel(this.owner, this.channel, newChannel, this);
            this.channel = newChannel;
            IC2.network.get(true).updateTileEntityField(this, "channel");
        }
    }

    @Override
    public GameProfile getOwner() {
        return this.owner;
    }
    // endregion

    public void setOwner(final GameProfile owner) {
        // Sends the new owner to clients as well as storing it.
        this.owner = owner;
        IC2.network.get(true).updateTileEntityField(this, "owner");
    }


    public double getProgressPercent() {
        // Same ratio as getProgress scaled to percent, e.g. 250 of 1000 gives 25.0; 0 while idle.
        return (this.requiredEU > 0) ? (this.progressEU / this.requiredEU * 100.0) : 0.0;
    }

    public double getProgress() {
        return (this.requiredEU > 0) ? (this.progressEU / this.requiredEU) : 0.0;
    }

    public ItemStack  getActiveInput(){
        return this.activeInput;
    }

    public ItemStack getActiveOutput(){
        return this.activeOutput;
    }

    public int getRequiredEU(){
        return this.requiredEU;
    }

    public boolean getIsOn(){
        return this.isOn;
    }


    public ContainerBase<TileWirelessMolecularTransformer> getGuiContainer(final EntityPlayer player) {
        return new ContainerWirelessMolecularTransformer(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(final EntityPlayer player, final boolean isAdmin) {
        return new GuiWirelessMolecularTransformer(new ContainerWirelessMolecularTransformer(player, this));
    }

    /**
     * Closing the GUI needs no cleanup.
     */
    public void onGuiClosed(final EntityPlayer player) {
    }

    // События из GUI: 1-4 смена канала, 5 вкл/выкл
    public void onNetworkEvent(final EntityPlayer player, final int event) {
        // Events 1 and 2 move the channel by +1 and -1, 3 and 4 by +5 and -5, and 5 toggles isOn;
        // any other number changes nothing.
        switch (event) {
            case 1:{
                this.changeChannelEnergy(1);
                break;
            }
            case 2:{
                this.changeChannelEnergy(-1);
                break;
            }
            case 3:{
                this.changeChannelEnergy(5);
                break;
            }
            case 4:{
                this.changeChannelEnergy(-5);
                break;
            }
            case 5:{
                this.isOn = !this.isOn;
                break;
            }
        }
        // Marks the tile dirty after every event, including unknown ones.
        this.func_70296_d();
    }
}
