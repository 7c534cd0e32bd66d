/*
 * Block that connects an owner's linked energy store to the IC2 energy network, to item slots and
 * to a GUI. Each server tick it copies the store's level into guiEnergy and then moves energy
 * between the store and the items in the charge and discharge slots. The facing side emits and the
 * other five sides accept. GUI events either change the sink and source tiers within 1 to 10 or
 * charge the owner's armor. The tiers are saved to NBT, while the side sets are rebuilt from the
 * facing on load.
 */
package ru.cyvalin.tileentities.linked;

import cofh.redstoneflux.api.IEnergyContainerItem;

import ic2.api.energy.tile.IChargingSlot;
import ic2.api.energy.tile.IDischargingSlot;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.item.IElectricItem;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotCharge;
import ic2.core.block.invslot.InvSlotDischarge;
import ic2.core.init.Localization;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.IHasOwner;
import ru.cyvalin.container.ContainerLinkedEnergyStorage;
import ru.cyvalin.general.rfcompat.RFStorage;
import ru.cyvalin.gui.GuiLinkedEnergyStorage;
import ru.cyvalin.utils.ElectricUtils;

public class TileLinkedEnergyStorage extends TileLinkedEnergyBase implements IHasGui, IEnergySink, IEnergySource, INetworkClientTileEntityEventListener, IHasOwner {

    public final InvSlotCharge chargeSlot;
    public final InvSlotDischarge dischargeSlot;
    /**
     * The charge slot is added before the discharge slot, so each tick an item being charged draws
     * from the store before the discharge item refills it.
     */
    private final List<InvSlot> managedSlots = new ArrayList<>();
    /**
     * Both tiers stay in 1 to 10 through changeSinkTier and changeSourceTier, and both start at
     * 10.
     */
    protected int tierSource;
    protected int tierSink;
    /**
     * Copy of the store's level taken at the start of each server tick, before the slot transfers,
     * and returned by getGuiEnergy.
     */
    protected double guiEnergy;
    /**
     * The two side sets always split the six faces: the source set holds only the facing side and
     * the sink set holds the other five.
     */
    private Set<EnumFacing> sinkDirections;
    private Set<EnumFacing> sourceDirections;

    {
        this.chargeSlot = new InvSlotCharge(this, 4);
        this.dischargeSlot = new InvSlotDischarge(this, InvSlot.Access.IO, 4, InvSlot.InvSide.BOTTOM);

        managedSlots.add(chargeSlot);
        managedSlots.add(dischargeSlot);

        // These defaults assume a downward facing until setFacing or NBT loading rebuilds them.
        sinkDirections = EnumSet.complementOf(EnumSet.of(EnumFacing.DOWN));
        sourceDirections = EnumSet.of(EnumFacing.DOWN);

        this.tierSink = 10;
        this.tierSource = 10;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void addInformation(ItemStack stack, List<String> info, ITooltipFlag advanced) {
        super.addInformation(stack, info, advanced);

        // Only the source tier is shown, though the sink and source tiers can differ.
        info.add(Localization.translate("ic2.item.tooltip.PowerTier", this.tierSource));
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();

        guiEnergy = getLinkedEnergy();

        processManagedSlots();
    }

    private void processManagedSlots() {
        // Nothing moves while the block has no owner.
        if (owner != null) {
            boolean needsInvUpdate = false;
            for (InvSlot slot : managedSlots) {
                if (slot instanceof IChargingSlot) {
                    IChargingSlot chargingSlot = (IChargingSlot) slot;

                    // The charge is capped by what the store holds now, and only the amount the
                    // slot reports as charged is taken out.
                    double available = getLinkedEnergy();
                    if (available > 0) {
                        double charged = chargingSlot.charge(available);
                        if (charged > 0) {
                            useLinkedEnergy(charged);

                            needsInvUpdate = true;
                        }
                    }
                } else if (slot instanceof IDischargingSlot) {
                    IDischargingSlot dischargingSlot = (IDischargingSlot) slot;

                    // Free room is capacity minus the current level, e.g. capacity 1000 and level
                    // 700 leave 300 that the discharge slot may supply.
                    double space = getEnergyManager().getMaxLinkedCapacity() - getLinkedEnergy();
                    if (space > 0) {
                        double discharged = dischargingSlot.discharge(space, false);
                        if (discharged > 0) {
                            addLinkedEnergy(discharged);

                            needsInvUpdate = true;
                        }
                    }
                }
            }

            // func_70296_d is called at most once per tick, and only when some slot moved energy.
            if (needsInvUpdate)
                this.func_70296_d();
        }
    }

    private void chargeAllOwnerArmor(EntityPlayer player) {
        // нельзя заряжать чужие вещи с помощью вашего хранителя.
        if (player.func_146103_bH().equals(owner))
            chargeAllArmor(player);
    }

    private void chargeAllArmor(EntityPlayer player) {
        // The store is read again for each armor stack, so later pieces get only what earlier ones
        // left.
        for (ItemStack stack : player.field_71071_by.field_70460_b) {
            Item item = stack.func_77973_b();
            if (item instanceof IElectricItem) {
                double availableEnergyEU = getLinkedEnergy();

                if (availableEnergyEU > 0 && ElectricUtils.isNotFullyCharged(stack)) {
                    // Integer.MAX_VALUE is passed as the limit argument, so the charge is bounded
                    // only by the available energy and the item itself.
                    double charged = ElectricUtils.chargeElectricItem(stack, availableEnergyEU, Integer.MAX_VALUE, true, false);
                    if (charged > 0)
                        useLinkedEnergy(charged);
                }
            } else if (item instanceof IEnergyContainerItem) {
                IEnergyContainerItem rfItem = (IEnergyContainerItem) item;

                // 1 EU = 4 RF
                int requiredEnergy = rfItem.receiveEnergy(stack, Integer.MAX_VALUE, true);
                double availableEU = getLinkedEnergy();

                if (requiredEnergy > 0 && availableEU > 0) {
                    // The simulated receive finds how much RF the item still takes, and the amount
                    // offered is the smaller of that and the stored EU converted to RF, truncated
                    // to int.
                    int toCharge = (int) Math.min(availableEU * RFStorage.RF_PER_EU, requiredEnergy);
                    int charged = rfItem.receiveEnergy(stack, toCharge, false);
                    // Only the RF the item actually accepted is converted back to EU and removed
                    // from the store.
                    useLinkedEnergy(charged / RFStorage.RF_PER_EU);
                }
            }
        }
    }

    @Override
    public void setFacing(EnumFacing facing) {
        super.setFacing(facing);

        // The side sets are rebuilt from getFacing() after super runs, so the emitting side
        // follows the block's front.
        sinkDirections = EnumSet.complementOf(EnumSet.of(getFacing()));
        sourceDirections = EnumSet.of(getFacing());
    }

    /**
     * The side sets come from the loaded facing, not from NBT, so they must be rebuilt after super
     * runs. The tiers set on the screen are read back from NBT.
     */
    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);

        // Рассчитываем значения обратно
        sinkDirections = EnumSet.complementOf(EnumSet.of(getFacing()));
        sourceDirections = EnumSet.of(getFacing());
        // A block saved without its tiers keeps the defaults.
        if (nbt.func_74764_b("tierSink")) {
            // Both tiers are read under the tierSink check, because the writer below always stores
            // them together.
            tierSink = nbt.func_74762_e("tierSink");
            tierSource = nbt.func_74762_e("tierSource");
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("tierSink", tierSink);
        nbt.func_74768_a("tierSource", tierSource);
        return nbt;
    }

    @SideOnly(Side.CLIENT)
    public double getGuiEnergy() {
        return guiEnergy;
    }

    public ContainerBase<TileLinkedEnergyStorage> getGuiContainer(EntityPlayer player) {
        return new ContainerLinkedEnergyStorage(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        // Builds its own container instead of reusing the one from getGuiContainer.
        return new GuiLinkedEnergyStorage(new ContainerLinkedEnergyStorage(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }

    public void onNetworkEvent(EntityPlayer player, int event) {
        // Event 0 charges the sender's armor if they own the block, 1 and 2 raise and lower the
        // sink tier, 3 and 4 do the same for the source tier, and any other number does nothing.
        switch (event) {
            case 0:
                chargeAllOwnerArmor(player);
                break;
            case 1:
                changeSinkTier(+1);
                break;
            case 2:
                changeSinkTier(-1);
                break;
            case 3:
                changeSourceTier(+1);
                break;
            case 4:
                changeSourceTier(-1);
                break;
        }

        // Called after every event, including unknown numbers.
        this.func_70296_d();
    }

    protected void changeSinkTier(int value) {
        // Clamped to 1..10: at 10, +1 gives min(11,10)=10, and at 1, -1 gives max(0,1)=1.
        tierSink = value < 0 ? Math.max(tierSink + value, 1) : Math.min(tierSink + value, 10);
    }

    protected void changeSourceTier(int value) {
        tierSource = value < 0 ? Math.max(tierSource + value, 1) : Math.min(tierSource + value, 10);
    }

    public double getDemandedEnergy() {
        // Demand is zero when there is no owner, and otherwise equals the store's free space.
        return owner != null ? getAvailableLinkedSpace() : 0;
    }

    public int getSinkTier() {
        return tierSink;
    }

    /**
     * Reports what the linked store did not accept as left over. Without an owner there is no
     * demand, and nothing is reported left over.
     */
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // For example, 100 EU in with 60 taken by the store returns 40.
        if (owner != null)
            return amount - addLinkedEnergy(amount);

        return 0;
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing direction) {
        // Only the side rule applies here, and the emitter's type is not checked.
        return sinkDirections.contains(direction);
    }

    @Override
    public double getOfferedEnergy() {
        // Offers the whole stored amount when owned, and zero otherwise.
        return owner != null ? getLinkedEnergy() : 0;
    }

    public int getSourceTier() {
        return tierSource;
    }

    @Override
    public void drawEnergy(double amount) {
        // Draws are ignored without an owner, which matches the zero offer from getOfferedEnergy.
        if (owner != null)
            useLinkedEnergy(amount);
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor acceptor, EnumFacing direction) {
        return sourceDirections.contains(direction);
    }
}
