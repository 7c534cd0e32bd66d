/*
 * A powered block that takes EU from its IC2 energy buffer and pushes it into machines nearby and
 * into the electric or RF items that players carry. Each server tick, updateEntityServer checks
 * that the block is on and holds energy. Depending on chargingMode, it then calls chargeMachines
 * over the cached block positions, and either chargePlayers over the cached box or
 * chargeInventoryPlayerGP for the owner and module players. Both player paths end in
 * chargeInventory and charge. The cached positions and box are built in onLoaded and rebuilt by
 * changeRadius, so they always follow the current radius. Numbered client events arrive in
 * onNetworkEvent and change the settings, which are saved with the block and partly carried on the
 * dropped item.
 */
package ru.cyvalin.tileentities.wireless;

import cofh.redstoneflux.api.IEnergyContainerItem;

import com.mojang.authlib.GameProfile;

import ic2.api.item.IElectricItem;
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

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IChargerDispatcherTile;
import ru.cyvalin.api.IHasOwner;
import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.container.ContainerUniversalWirelessCharger;
import ru.cyvalin.general.rfcompat.RFStorage;
import ru.cyvalin.gui.GuiUniversalWirelessCharger;
import ru.cyvalin.items.modules.ItemPlayerModule;
import ru.cyvalin.slot.InvSlotPlayerModule;
import ru.cyvalin.utils.ElectricUtils;
import ru.cyvalin.utils.Utilities;

public class TileUniversalWirelessCharger extends TileEntityInventory
        implements IHasGui, INetworkClientTileEntityEventListener, IHasOwner, IChargerDispatcherTile {

    /**
     * Four slots handed to the energy component through addManagedSlot, so that component manages
     * them rather than this class.
     */
    public final InvSlotDischarge dischargeSlot;
    /**
     * Three module slots; the accepts override below decides which stacks may enter, and
     * chargeInventoryPlayerGP reads the profiles stored in them.
     */
    public final InvSlotPlayerModule modulePlayerSlot;

    protected final Energy energy;

    protected boolean isOn;
    /**
     * Half the edge of the charged cube, kept between 1 and 25 by changeRadius; the constructor
     * starts it at 15.
     */
    protected int radius;
    /**
     * EU offered to each machine per tick while mode is below 8; changeMachinesChargeRate derives
     * it from mode.
     */
    protected double chargeRate;
    /**
     * Rate step cycling from 0 to 8; at 8 each machine is offered its whole free space instead of
     * chargeRate.
     */
    protected short mode;
    protected GameProfile owner;
    //true: owner and module players wherever they are, false: players within the radius
    protected boolean workingModeGP;
    /**
     * When true, chargePlayers skips every player whose profile differs from the owner's.
     */
    protected boolean isSetPrivate;
    /**
     * 0 charges machines and players, 1 only machines, 2 only players; toggleChargingMode cycles
     * it.
     */
    protected int chargingMode;
    protected boolean onlyArmor;

    /**
     * Null while the tile is unloaded, or when the onLoaded guard is not met, which is why
     * updateEntityServer checks it before chargeMachines.
     */
    private Iterable<BlockPos.MutableBlockPos> poses;
    /**
     * Number of pure energy sinks found in the current tick's machine scan, counted whether or not
     * they needed energy; stays 0 in charging mode 2.
     */
    private int energyTilesQuantity;
    /**
     * Area searched for players; it reaches one block further on the maximum side than poses, see
     * getAABBInRadius.
     */
    private AxisAlignedBB boundingbox;

    public TileUniversalWirelessCharger() {

        energy = addComponent(Energy.asBasicSink(this, ConfigWI.maxStorageMachinesCharger, ConfigWI.machinesChargerTier));
        energy.addManagedSlot(dischargeSlot = new InvSlotDischarge(this, InvSlot.Access.NONE, 4, true, InvSlot.InvSide.ANY));
        // Module slot filter: a stack must be a player module that carries a profile not already
        // served by this charger.
        this.modulePlayerSlot = new InvSlotPlayerModule(this, 3) {

            @Override
            public boolean accepts(ItemStack stack) {
                if (!(stack.func_77973_b() instanceof ItemPlayerModule)) {
                    return false;
                }
                boolean hasNoOtherGP = true;
                // A module without a readable profile under playerModulegameprofile yields null
                // and is refused.
                GameProfile fromModule = NBTUtil.func_152459_a(StackUtil.getOrCreateNbtData(stack).func_74775_l("playerModulegameprofile"));
                if (fromModule == null) {
                    return false;
                } else {
                    // The owner is already charged directly by chargeInventoryPlayerGP, so a
                    // module for the owner would charge them twice per tick.
                    if (fromModule.equals(TileUniversalWirelessCharger.this.owner)) {
                        return false;
                    }
                    // Scans every module slot; a matching profile anywhere rejects the new stack,
                    // so each module player is charged at most once per pass.
                    for (int i = 0; i < size(); i++) {
                        GameProfile existingModule = NBTUtil.func_152459_a(StackUtil.getOrCreateNbtData(get(i)).func_74775_l("playerModulegameprofile"));
                        if (existingModule != null && existingModule.equals(fromModule)) {
                            hasNoOtherGP = false;
                        }
                    }
                    return hasNoOtherGP;
                }
            }
        };

        // Defaults that agree with mode 0, where chargeRate is 512 * 2^0 = 512.
        this.chargeRate = 512;
        this.radius = 15;
        this.isOn = true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void addInformation(ItemStack stack, List<String> info, ITooltipFlag flag) {
        super.addInformation(stack, info, flag);
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Shows the stored energy, truncated to a whole number, only when the item has an energy
        // entry of NBT type 6 (double), as adjustDrop writes it.
        if (nbt.func_150297_b("energy", 6)) {
            info.add(Localization.translate("ic2.item.tooltip.Store") + " "
                    + (long) nbt.func_74769_h("energy") + " "
                    + Localization.translate("ic2.generic.text.EU"));
        }
    }

    @Override
    protected ItemStack adjustDrop(ItemStack drop, boolean wrench) {
        drop = super.adjustDrop(drop, wrench);
        // Energy, on state and owner go onto the drop only when wrenched or when the block's
        // default drop is itself; onPlaced and the tooltip read the same keys back.
        if (wrench || this.teBlock.getDefaultDrop() == TeBlock.DefaultDrop.Self) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(drop);
            nbt.func_74780_a("energy", this.energy.getEnergy());
            nbt.func_74757_a("isOn", isOn);
            if (owner != null) {
                nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), owner));
            }
        }
        return drop;
    }

    @Override
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        if (!this.field_145850_b.field_72995_K && placer instanceof EntityPlayer) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
            // A missing isOn key means on, so an item without saved state starts working at once;
            // a saved false stays off.
            isOn = !nbt.func_74764_b("isOn") || nbt.func_74767_n("isOn");
            this.energy.addEnergy(nbt.func_74769_h("energy"));
            // An owner stored on the item is kept, so placing the block again does not hand
            // ownership to the new placer.
            if (nbt.func_74764_b("ownerGameProfile")) {
                owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
            } else {
                setOwner(((EntityPlayer) placer).func_146103_bH());
            }
        }
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();

        // Caches are built only under this guard; otherwise poses and boundingbox stay null and
        // updateEntityServer skips both scans.
        if (!this.field_145850_b.field_72995_K) {
            this.poses = getBlockPosesInRadius();
            this.boundingbox = getAABBInRadius();
        }
    }

    @Override
    protected void onUnloaded() {
        // Cleared under the same guard that built them in onLoaded, before the superclass unload
        // runs.
        if (!this.field_145850_b.field_72995_K) {
            this.poses = null;
            this.boundingbox = null;
        }
        super.onUnloaded();
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();

        //Recounted every tick by chargeMachines
        this.energyTilesQuantity = 0;

        // Nothing is charged while the charger is off or empty; each charging method re-reads the
        // stored energy because earlier targets in the same tick may have drained it.
        if (isOn && this.energy.getEnergy() > 0) {
            switch (this.chargingMode) {
                case 0:
                    if (this.poses != null) {
                        chargeMachines();
                    }
                    if (workingModeGP) {
                        chargeInventoryPlayerGP();
                    } else if (boundingbox != null) {
                        chargePlayers();
                    }
                    break;
                case 1:
                    if (this.poses != null) {
                        chargeMachines();
                    }
                    break;
                case 2:
                    if (workingModeGP) {
                        chargeInventoryPlayerGP();
                    } else if (boundingbox != null) {
                        chargePlayers();
                    }
                    break;
            }
        }
    }

    private void chargeMachines() {
        // Looks up every position each tick: (2*radius+1)^3 lookups, e.g. 29,791 at radius 15 and
        // 132,651 at radius 25.
        for (BlockPos.MutableBlockPos pos : this.poses) {
            TileEntity teTarget = this.field_145850_b.func_175625_s(pos);
            // Other chargers, this one included, are skipped so chargers never feed each other.
            if (teTarget instanceof TileEntityBlock && !(teTarget instanceof IChargerDispatcherTile)) {
                TileEntityBlock teBlock = (TileEntityBlock) teTarget;
                if (teBlock.hasComponent(Energy.class)) {
                    Energy energy = teBlock.getComponent(Energy.class);
                    //Only pure energy sinks are charged
                    if (!energy.getSinkDirs().isEmpty() && energy.getSourceDirs().isEmpty() && !energy.isMultiSource()) {
                        this.incrementTEQuantity();
                        double freeEnergy = energy.getFreeEnergy();
                        if (freeEnergy > 0) {
                            // Offer = min(stored, mode 8 ? free space : chargeRate); e.g. 1,000 EU
                            // stored at mode 0 offers 512. The value the target's addEnergy
                            // returns is what this buffer pays.
                            this.energy.useEnergy(energy.addEnergy(Math.min(this.energy.getEnergy(), this.mode == 8 ? freeEnergy : chargeRate)));
                        }
                    }
                }
            }
        }
    }

    private void chargeInventoryPlayerGP() {
        MinecraftServer server = this.field_145850_b.func_73046_m();
        if (server != null) {
            if (owner != null) {
                // Players are found by profile UUID among those online; an offline owner or module
                // player is simply skipped.
                EntityPlayerMP plMP = server.func_184103_al().func_177451_a(owner.getId());
                if (plMP != null) {
                    chargeInventory(plMP);
                }
            }
            for (int i = 0; i < modulePlayerSlot.size(); i++) {
                ItemStack modulestack = modulePlayerSlot.get(i);
                if (modulestack != null && modulestack.func_77973_b() instanceof ItemPlayerModule) {
                    NBTTagCompound nbt = StackUtil.getOrCreateNbtData(modulestack);
                    GameProfile playerGP = NBTUtil.func_152459_a(nbt.func_74775_l("playerModulegameprofile"));
                    if (playerGP != null) {
                        EntityPlayerMP plMP = server.func_184103_al().func_177451_a(playerGP.getId());
                        if (plMP != null) {
                            chargeInventory(plMP);
                        }
                    }
                }
            }
        }
    }

    private void chargePlayers() {
        for (EntityPlayer player : func_145831_w().func_72872_a(EntityPlayer.class, this.boundingbox)) {
            // With isSetPrivate off, every player in the box is charged; with it on, only a player
            // whose profile equals the owner's.
            if (player != null && !(isSetPrivate && !player.func_146103_bH().equals(getOwner()))) {
                chargeInventory(player);
            }
        }

    }

    private void chargeInventory(EntityPlayer player) {
        if (onlyArmor) {
            // Armor-only mode charges just the stacks in field_70460_b rather than everything
            // Utilities.getAllPlayerInventory returns.
            for (ItemStack armorStack : player.field_71071_by.field_70460_b) {
                charge(armorStack);
            }
        } else {
            for (ItemStack stack : Utilities.getAllPlayerInventory(player)) {
                charge(stack);
            }
        }
    }

    private void charge(ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item instanceof IElectricItem) {
            double tileEnergyEU = this.energy.getEnergy();
            // Only items that are not full are charged; the whole stored amount is offered, and
            // the helper's return value is deducted.
            if (tileEnergyEU > 0 && ElectricUtils.isNotFullyCharged(stack)) {
                this.energy.useEnergy(ElectricUtils
                        .chargeElectricItem(stack, tileEnergyEU, Integer.MAX_VALUE, false, false));
            }
        } else if (item instanceof IEnergyContainerItem) {
            IEnergyContainerItem rfItem = (IEnergyContainerItem) item;
            // A simulated call, asking for the most the item could take, measures its free space
            // without changing the item.
            int requiredEnergy = rfItem.receiveEnergy(stack, Integer.MAX_VALUE, true);
            double availableEU = this.energy.getEnergy();
            if (requiredEnergy > 0 && availableEU > 0) {
                //1 EU = 4 RF
                int toCharge = (int) Math.min(availableEU * RFStorage.RF_PER_EU, requiredEnergy);
                // Real transfer: e.g. with 100 EU stored, a ratio of 4 and an item wanting 1,000
                // RF, toCharge is min(400, 1,000) = 400, and EU is charged by what the item
                // accepted divided by the ratio.
                int charged = rfItem.receiveEnergy(stack, toCharge, false);
                this.energy.useEnergy(charged / RFStorage.RF_PER_EU);
            }
        }
    }

    protected Iterable<BlockPos.MutableBlockPos> getBlockPosesInRadius() {
        // Corners are the block position minus and plus radius on each axis, so the scan spans
        // 2*radius+1 blocks per side.
        return BlockPos.func_191531_b(this.func_174877_v().func_177958_n() - this.radius,
                this.func_174877_v().func_177956_o() - this.radius, this.func_174877_v().func_177952_p() - this.radius,
                this.func_174877_v().func_177958_n() + this.radius, this.func_174877_v().func_177956_o() + this.radius,
                this.func_174877_v().func_177952_p() + this.radius);
    }

    protected void changeRadius(int value) {//negative values shrink the radius down to 1, positive grow it up to 25
        // E.g. radius 25 plus 1 stays 25, and radius 1 minus 1 stays 1; both caches are rebuilt at
        // once, so the next tick uses the new size.
        this.radius = (value < 0 ? Math.max((this.radius + value), 1) : Math.min((this.radius + value), 25));
        this.poses = getBlockPosesInRadius();
        boundingbox = getAABBInRadius();
    }

    protected AxisAlignedBB getAABBInRadius() {
        // The maximum corner gets +1 so the outermost block's full cell is inside; at x = 100 and
        // radius 15, the box runs from 85 to 116.
        return new AxisAlignedBB(this.func_174877_v().func_177958_n() - this.radius, this.func_174877_v().func_177956_o() - this.radius, this.func_174877_v().func_177952_p() - this.radius,
                this.func_174877_v().func_177958_n() + this.radius + 1, this.func_174877_v().func_177956_o() + this.radius + 1, this.func_174877_v().func_177952_p() + this.radius + 1);
    }

    private void changeMachinesChargeRate(boolean increment) {
        if (increment) {
            // Wraps in both directions: 8 + 1 becomes 0, and 0 - 1 becomes 8.
            if (++this.mode > 8) {
                this.mode = 0;
            }
        } else {
            if (--this.mode < 0) {
                this.mode = 8;
            }
        }
        //Mode 8 fills machines completely, so the rate is unused there
        if (mode < 8) {
            // Modes 0 to 7 give 512, 1,024, 2,048 and so on up to 512 * 128 = 65,536; at mode 8
            // chargeRate keeps its old value but chargeMachines ignores it.
            this.chargeRate = 512 * Math.pow(2, mode);
        }

    }

    public short getMode() {
        return this.mode;
    }

    public int getRadius() {
        return this.radius;
    }

    public double getChargeRate() {
        return this.chargeRate;
    }

    public boolean getIsOn() {
        return this.isOn;
    }

    public int getChargingMode() {
        return this.chargingMode;
    }

    public int getEnergyTilesQuantity() {
        return this.energyTilesQuantity;
    }

    /**
     * Called once per eligible sink by chargeMachines; updateEntityServer resets the count each
     * tick.
     */
    public void incrementTEQuantity() {
        energyTilesQuantity++;
    }

    public boolean getIsModeGP() {
        return workingModeGP;
    }

    public boolean getIsChargerPrivate() {
        return isSetPrivate;
    }

    protected void toggleWork() {
        this.isOn = !this.isOn;
    }

    public boolean isOnlyArmor() {
        return onlyArmor;
    }

    public void toggleChargingMode() {
        // Cycles 0, 1, 2, then back to 0, matching the cases in updateEntityServer.
        if (++this.chargingMode > 2) {
            this.chargingMode = 0;
        }
    }

    @Override
    public GameProfile getOwner() {
        return owner;
    }

    public void setOwner(GameProfile owner) {
        this.owner = owner;
        // Sends the new owner through IC2 networking; the string names this field, so renaming the
        // field means changing it here too.
        IC2.network.get(true).updateTileEntityField(this, "owner");
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // The owner is replaced only when the key is present; otherwise the current value stays.
        if (nbt.func_74764_b("ownerGameProfile")) {
            this.owner = NBTUtil.func_152459_a(nbt.func_74775_l("ownerGameProfile"));
        }
        // Keys must match those written in the save method below.
        this.radius = nbt.func_74762_e("radius");
        this.mode = nbt.func_74765_d("workMode");
        this.chargeRate = nbt.func_74769_h("chargeRate");
        this.isOn = nbt.func_74767_n("isOn");
        this.isSetPrivate = nbt.func_74767_n("isSetPrivate");
        this.workingModeGP = nbt.func_74767_n("workingModeGP");
        this.chargingMode = nbt.func_74762_e("chargingMode");
        this.onlyArmor = nbt.func_74767_n("onlyArmor");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);

        // The owner is written only when set, so a tile without an owner saves no ownerGameProfile
        // key.
        if (this.owner != null) {
            nbt.func_74782_a("ownerGameProfile", NBTUtil.func_180708_a(new NBTTagCompound(), owner));
        }
        nbt.func_74768_a("radius", this.radius);
        nbt.func_74777_a("workMode", this.mode);
        nbt.func_74780_a("chargeRate", this.chargeRate);
        nbt.func_74757_a("isOn", this.isOn);
        nbt.func_74757_a("isSetPrivate", this.isSetPrivate);
        nbt.func_74757_a("workingModeGP", this.workingModeGP);
        nbt.func_74768_a("chargingMode", this.chargingMode);
        nbt.func_74757_a("onlyArmor", this.onlyArmor);
        return nbt;
    }

    /**
     * Event codes: 1 and 2 grow or shrink the radius, 3 and 4 step the rate, 5 toggles work, 6
     * privacy, 7 the profile mode, 8 the charging mode, 9 armor-only.
     */
    public void onNetworkEvent(EntityPlayer player, int event) {
        switch (event) {
            case 1:
                changeRadius(1);
                break;
            case 2:
                changeRadius(-1);
                break;
            case 3:
                changeMachinesChargeRate(true);
                break;
            case 4:
                changeMachinesChargeRate(false);
                break;
            case 5:
                toggleWork();
                break;
            case 6:
                isSetPrivate = !isSetPrivate;
                break;
            case 7:
                workingModeGP = !workingModeGP;
                break;
            case 8:
                toggleChargingMode();
                break;
            case 9:
                onlyArmor = !onlyArmor;
                break;
        }
        // func_70296_d runs after every event, including codes that match no case.
        func_70296_d();
    }

    public ContainerBase<?> getGuiContainer(EntityPlayer player) {
        // The server-side container for the charger's GUI, built for the viewing player.
        return new ContainerUniversalWirelessCharger(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        // The client screen wraps its own container of the same type for this tile.
        return new GuiUniversalWirelessCharger(new ContainerUniversalWirelessCharger(player, this));
    }

    /**
     * Nothing is held open per player, so closing the GUI needs no cleanup.
     */
    public void onGuiClosed(EntityPlayer player) {
    }
}
