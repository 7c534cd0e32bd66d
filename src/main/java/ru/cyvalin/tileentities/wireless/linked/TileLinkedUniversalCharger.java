/*
 * Spends the energy reported by getLinkedEnergy, and deducts it through useLinkedEnergy, to charge
 * nearby IC2 machines and the electric or RF items of players. Each server tick,
 * updateEntityServer copies the linked energy into guiEnergy and resets the machine counter. If
 * the charger is on and energy remains, it picks targets by chargingMode: 0 charges both machines
 * and players, 1 charges machines only and 2 charges players only. Player targets are either the
 * owner plus the profiles stored in the module slot, or every player inside a cube around the
 * block. That cube is cached as positions and a box, built on load and rebuilt whenever the radius
 * changes. GUI buttons arrive as network events that change these settings, and the settings are
 * saved to NBT.
 */
package ru.cyvalin.tileentities.wireless.linked;

import cofh.redstoneflux.api.IEnergyContainerItem;

import com.mojang.authlib.GameProfile;

import ic2.api.item.IElectricItem;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Energy;
import ic2.core.ref.TeBlock;
import ic2.core.util.StackUtil;

import net.minecraft.client.gui.GuiScreen;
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
import ru.cyvalin.config.ConfigWI;
import ru.cyvalin.container.ContainerLinkedUniversalCharger;
import ru.cyvalin.general.rfcompat.RFStorage;
import ru.cyvalin.gui.GuiLinkedUniversalCharger;
import ru.cyvalin.items.modules.ItemPlayerModule;
import ru.cyvalin.slot.InvSlotPlayerModule;
import ru.cyvalin.utils.ElectricUtils;
import ru.cyvalin.utils.Utilities;

public class TileLinkedUniversalCharger extends TileLinkedSinkBase
        implements IHasGui, INetworkClientTileEntityEventListener, IChargerDispatcherTile {

    /**
     * Holds up to 3 player modules and accepts a stack only if it carries a profile that is
     * neither the owner nor a profile already in the slot, so in GP mode no player is listed
     * twice.
     */
    public final InvSlotPlayerModule modulePlayerSlot = new InvSlotPlayerModule(this, 3) {
        public boolean accepts(ItemStack stack) {
            boolean isPlayerModule = stack.func_77973_b() instanceof ItemPlayerModule;
            boolean hasNoOtherGP = true;
            if (isPlayerModule){
                NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
                GameProfile fromModule = NBTUtil.func_152459_a(nbt.func_74775_l("playerModulegameprofile"));
                if (fromModule == null) return false;
                if (fromModule.equals(owner)) return false;
                for (int i=0; i < size(); i++) {
                    GameProfile existingModule = NBTUtil.func_152459_a(
                            StackUtil.getOrCreateNbtData(this.get(i))
                                    .func_74775_l("playerModulegameprofile"));
                    // Empty slots yield no profile and are skipped by the null check, so only real
                    // modules can block a duplicate.
                    if (existingModule !=null && existingModule.equals(fromModule)) {
                        hasNoOtherGP = false;}
                    }
                }
            return isPlayerModule && hasNoOtherGP;
        }
    };
    /**
     * Taken from config when the tile is built and never written to NBT, so getSinkTier always
     * reports the configured tier.
     */
    protected int tierSink = ConfigWI.machinesChargerTier;
    protected boolean workingModeGP, isOn;
    protected int radius;
    protected double chargeRate;
    /**
     * Values 0 to 7 select a machine rate of 512·2^mode EU per machine per tick; 8 means each
     * machine is filled to its free capacity.
     */
    protected short mode;
    /**
     * 0 charges machines and players, 1 charges machines only, 2 charges players only; any other
     * value charges nothing.
     */
    protected int chargingMode;
    protected boolean onlyArmor;
    private boolean isSetPrivate;
    /**
     * Built only on the server, in onLoaded and changeRadius; null on the client and after unload,
     * which is why the update loop checks it before use.
     */
    private Iterable<BlockPos.MutableBlockPos> poses;
    /**
     * Counts the qualifying machines found during the current tick, including full ones; it is
     * reset at the start of every server tick.
     */
    private int energyTilesQuantity;
    private AxisAlignedBB boundingbox;
    protected double guiEnergy;

    public TileLinkedUniversalCharger() {
        // Rate 512 matches mode 0, so a new block starts in a consistent state before any NBT is
        // read.
        this.chargeRate = 512d;
        this.radius = 15;
        this.isOn = true;
    }

    @Override
    protected ItemStack adjustDrop(ItemStack drop, boolean wrench) {
        drop = super.adjustDrop(drop, wrench);

        // isOn goes onto the dropped item only when the block drops itself, so onPlaced can
        // restore the switch state.
        if (wrench || this.teBlock.getDefaultDrop() == TeBlock.DefaultDrop.Self) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(drop);

            nbt.func_74757_a("isOn", this.isOn);
        }

        return drop;
    }

    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        super.onPlaced(stack, placer, facing);
        if (!this.field_145850_b.field_72995_K) {
            if (placer instanceof EntityPlayer) {
                NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
                // An item with no "isOn" key places the charger switched on; otherwise the stored
                // flag is used.
                this.isOn = !nbt.func_74764_b("isOn") || nbt.func_74767_n("isOn");
            }
        }
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        if (!this.field_145850_b.field_72995_K) {
            this.poses = getBlockPosesInRadius();
            this.boundingbox = getAABBInRadius();
        }
    }

    @Override
    protected void onUnloaded() {
        if (!this.field_145850_b.field_72995_K) {
            // Clearing the caches makes the null checks in updateEntityServer skip charging while
            // unloaded.
            this.poses = null;
            this.boundingbox = null;
        }
        super.onUnloaded();
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // Snapshot taken before any charging, so the GUI shows the energy held at the start of the
        // tick.
        this.guiEnergy = this.getLinkedEnergy();
        this.energyTilesQuantity = 0;

        if (this.isOn && guiEnergy>0) {
            switch (this.chargingMode) {
                case 0:
                    if (this.poses != null)
                        chargeMachines();
                    // In GP mode players are looked up by profile id through the server's player
                    // list, so distance from the block and the radius play no part.
                    if (workingModeGP) {
                        chargeInventoryPlayerGP();
                    } else if (this.boundingbox != null) {
                        chargePlayers();
                    }
                    break;
                case 1:
                    if (this.poses != null)
                        chargeMachines();
                    break;
                case 2:
                    if (workingModeGP) {
                        chargeInventoryPlayerGP();
                    } else if (this.boundingbox != null) {
                        chargePlayers();
                    }
                    break;
            }
        }
    }

    /**
     * A target must be an IC2 TileEntityBlock with an Energy component that only sinks: it has
     * sink sides, no source sides and is not multi-source. Other charger dispatchers are excluded,
     * so chargers do not feed each other. Each machine is offered min(linked energy, rate), or the
     * free energy in mode 8, and whatever addEnergy returns is deducted. Example: rate 512 with
     * 300 EU linked offers 300.
     */
    private void chargeMachines() {
        TileEntity teTarget;
        for (BlockPos.MutableBlockPos pos : poses) {
            teTarget = this.field_145850_b.func_175625_s(pos);
            if ((teTarget instanceof TileEntityBlock) && !(teTarget instanceof IChargerDispatcherTile)) {
                TileEntityBlock teBlock = (TileEntityBlock) teTarget;
                if (teBlock.hasComponent(Energy.class)) {
                    Energy energy = teBlock.getComponent(Energy.class);
                    if (!energy.getSinkDirs().isEmpty() && energy.getSourceDirs().isEmpty() && !energy.isMultiSource()) {

                        this.incrementTEQuantity();
                        double freeEnergy = energy.getFreeEnergy();
                        if (freeEnergy > 0d) {
                            // mode 8 fills the machine completely instead of using the fixed rate
                            useLinkedEnergy(
                                    energy.addEnergy(
                                            Math.min(getLinkedEnergy(), this.mode == 8 ? freeEnergy : this.chargeRate)));
                        }
                    }
                }
            }
        }
    }

    private void chargeInventoryPlayerGP() {
        MinecraftServer server = this.field_145850_b.func_73046_m();
        if (server != null) {
            EntityPlayerMP plMP;
            // An offline owner gives a null lookup and is skipped; module players are still
            // charged.
            if (owner != null) {
                plMP = server.func_184103_al().func_177451_a(owner.getId());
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
                        plMP = server.func_184103_al().func_177451_a(playerGP.getId());
                        if (plMP != null) {
                            chargeInventory(plMP);
                        }
                    }
                }
            }
        }
    }

    private void chargePlayers() {
        for (EntityPlayer player : this.func_145831_w().func_72872_a(EntityPlayer.class, this.boundingbox)) {
            // When private, only a player whose profile equals the owner's is charged; otherwise
            // every player in the box is.
            if (player != null && (!isSetPrivate || player.func_146103_bH().equals(getOwner()))) {
                chargeInventory(player);
            }
        }
    }

    /**
     * onlyArmor limits the scan to armor slots, otherwise every stack returned by
     * Utilities.getAllPlayerInventory is used. Linked energy is re-read for each stack, so later
     * items see what earlier ones used.
     */
    private void chargeInventory(EntityPlayer player) {
        for (ItemStack stack : onlyArmor ? player.field_71071_by.field_70460_b : Utilities.getAllPlayerInventory(player)) {
            Item item = stack.func_77973_b();
            if (item instanceof IElectricItem) {
                double tileEnergyEU = this.getLinkedEnergy();
                if (tileEnergyEU > 0d && ElectricUtils.isNotFullyCharged(stack)) {
                    this.useLinkedEnergy(ElectricUtils.chargeElectricItem(stack, tileEnergyEU, Integer.MAX_VALUE, false, false));
                }
            } else if (item instanceof IEnergyContainerItem) {
                IEnergyContainerItem rfItem = (IEnergyContainerItem) item;
                // A simulated receive of Integer.MAX_VALUE asks the RF item how much it can still
                // take, without changing it.
                int requiredEnergy = rfItem.receiveEnergy(stack, Integer.MAX_VALUE, true);
                double availableEU = this.getLinkedEnergy();

                if (requiredEnergy > 0 && availableEU > 0d) {
                    // 1 EU = 4 RF
                    int toCharge = (int) Math.min(availableEU * RFStorage.RF_PER_EU, requiredEnergy);
                    int charged = rfItem.receiveEnergy(stack, toCharge, false);
                    this.useLinkedEnergy(charged / RFStorage.RF_PER_EU);
                }
            }
        }
    }

    /**
     * Inclusive cube with side 2·radius+1. At the default radius 15 that is 31³ = 29791 positions,
     * each checked for a machine every tick in modes 0 and 1.
     */
    protected Iterable<BlockPos.MutableBlockPos> getBlockPosesInRadius() {
        return BlockPos.func_191531_b(this.func_174877_v().func_177958_n() - this.radius,
                this.func_174877_v().func_177956_o() - this.radius,
                this.func_174877_v().func_177952_p() - this.radius,
                this.func_174877_v().func_177958_n() + this.radius,
                this.func_174877_v().func_177956_o() + this.radius,
                this.func_174877_v().func_177952_p() + this.radius);
    }

    protected void changeRadius(int value) {
        // Radius is clamped to 1..25: 25 plus 1 stays 25 and 1 minus 1 stays 1. Both caches are
        // rebuilt at once so machines and players use the new size.
        this.radius = value < 0 ? Math.max(this.radius + value, 1) : Math.min(this.radius + value, 25);
        this.poses = getBlockPosesInRadius();
        this.boundingbox = getAABBInRadius();
    }

    /**
     * The +1 on the upper corner makes the box cover the full far blocks, so it spans the same
     * cube as getBlockPosesInRadius.
     */
    protected AxisAlignedBB getAABBInRadius(){
        return new AxisAlignedBB(this.func_174877_v().func_177958_n() - this.radius,
                this.func_174877_v().func_177956_o() - this.radius,
                this.func_174877_v().func_177952_p() - this.radius,
                this.func_174877_v().func_177958_n() + this.radius + 1,
                this.func_174877_v().func_177956_o() + this.radius + 1,
                this.func_174877_v().func_177952_p() + this.radius + 1);
    }

    /**
     * mode wraps within 0..8: stepping up from 8 gives 0 and stepping down from 0 gives 8.
     * Examples: mode 3 sets 4096, mode 7 sets 65536. Entering mode 8 keeps the previous
     * chargeRate, which chargeMachines then ignores.
     */
    private void changeMachinesChargeRate(boolean increment) {
        if (increment) {
            if (++this.mode > 8) this.mode = 0;
        } else {
            if (--this.mode < 0) this.mode = 8;
        }
        if (this.mode < 8) this.chargeRate = 512d * Math.pow(2d, this.mode);
    }

    public short getMode() {return this.mode;}
    public int getRadius(){return this.radius;}
    public double getChargeRate(){return this.chargeRate;}
    public boolean getIsOn(){return this.isOn;}
    public int getChargingMode(){return this.chargingMode;}
    public int getEnergyTilesQuantity(){return this.energyTilesQuantity;}
    public void incrementTEQuantity(){this.energyTilesQuantity++;}
    public boolean getIsModeGP(){return this.workingModeGP;}
    public boolean getIsChargerPrivate(){return this.isSetPrivate;}
    protected void toggleWork() {this.isOn = !this.isOn;}
    public boolean isOnlyArmor() {return this.onlyArmor;}

    @SideOnly(Side.CLIENT)
    public double getGuiEnergy() {
        return guiEnergy;
    }

    public void toggleChargingMode(){
        // Cycles 0, 1, 2, 0, matching the cases handled in updateEntityServer.
        if (++this.chargingMode >2) this.chargingMode = 0;
    }

    /**
     * Restores the settings but not the position caches; those come from onLoaded or changeRadius
     * using the radius read here.
     */
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.radius = nbt.func_74762_e("radius");
        this.mode = nbt.func_74765_d("workMode");
        this.chargeRate = nbt.func_74769_h("chargeRate");
        this.isOn = nbt.func_74767_n("isOn");
        this.isSetPrivate = nbt.func_74767_n("isSetPrivate");
        this.workingModeGP = nbt.func_74767_n("workingModeGP");
        this.chargingMode = nbt.func_74762_e("chargingMode");
        this.onlyArmor = nbt.func_74767_n("onlyArmor");
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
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
     * GUI codes: 1 and 2 change the radius, 3 and 4 step the rate mode, 5 switches on or off, 6
     * toggles private, 7 toggles GP mode, 8 cycles chargingMode and 9 toggles armor-only. Unknown
     * codes are ignored.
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
                this.isSetPrivate = !this.isSetPrivate;
                break;
            case 7:
                this.workingModeGP = !this.workingModeGP;
                break;
            case 8:
                this.toggleChargingMode();
                break;
            case 9:
                this.onlyArmor = !this.onlyArmor;
                break;
        }
    }

    public ContainerBase<?> getGuiContainer(EntityPlayer player) {
        return new ContainerLinkedUniversalCharger(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        // The client GUI wraps the same container type that getGuiContainer builds on the server,
        // so both sides share one slot layout.
        return new GuiLinkedUniversalCharger(new ContainerLinkedUniversalCharger(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {

    }

    @Override
    public int getSinkTier() {
        return tierSink;
    }
}
