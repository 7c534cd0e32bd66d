/*
 * Reads the block on one chosen side and publishes what it finds to clients for a GUI: heat
 * output, EU stored with capacity, and a name built from the block. Every fourth server tick,
 * offset per position, readTarget rebuilds these fields and sends them through the IC2 network. A
 * GUI event moves the checked side and reads at once. The checked side defaults to the opposite of
 * the facing, is moved off the facing when a rotation would make them equal, and is saved only
 * once chosen.
 */
package ru.cyvalin.tileentities.othertes;

import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.block.ITeBlock;
import ic2.core.block.TeBlockRegistry;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.TileEntityHeatSourceInventory;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.comp.Energy;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.api.ILinkedEnergyHolder;
import ru.cyvalin.container.ContainerEnergyDisplay;
import ru.cyvalin.gui.GuiEnergyDisplay;

public class TileEnergyDisplay extends TileEntityInventory implements IHasGui, INetworkClientTileEntityEventListener {
    private EnumFacing sideCheck;
    private double storedEnergy;
    private double capacityEnergy;
    private String neighborName;
    private int heatUnits;
    /**
     * Segments end in '|': heat&<units> and eu&<stored>+<capacity>, e.g. heat&20|eu&512.0+10000.0|
     * when both are present; null when neither is found.
     */
    private String displayInfo;
    private boolean hasEnergyEU;
    private boolean hasHeat;
    private int timePhase;

    @Override
    protected void onLoaded() {
        super.onLoaded();
        if (!this.field_145850_b.field_72995_K) {
            this.updateFieldsToClient();
            // Masking with 3 keeps the phase in 0..3 even for a negative hash; the phase is set
            // only on the server.
            this.timePhase = this.field_174879_c.hashCode() & 3;
        }

    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // Reads the target every 4 ticks, phase-shifted per position
        if ((this.field_145850_b.func_82737_E() + this.timePhase & 3L) == 0L) {
            this.readTarget();
        }

    }

    private void readTarget() {
        TileEntity neighbor = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(this.getSideCheck()));
        StringBuilder builder = new StringBuilder();
        // Name, text and flags are cleared first so a changed or removed neighbor leaves no stale
        // values. heatUnits, storedEnergy and capacityEnergy keep their last numbers, and hasHeat
        // and hasEnergyEU tell whether those are current.
        this.neighborName = null;
        this.displayInfo = null;
        this.hasHeat = false;
        this.hasEnergyEU = false;
        boolean found = false;
        if (neighbor instanceof TileEntityBlock) {
            TileEntityBlock tb = (TileEntityBlock) neighbor;
            // Heat and energy are checked independently, so one block can report both.
            if (tb instanceof TileEntityHeatSourceInventory) {
                TileEntityHeatSourceInventory heatSource = (TileEntityHeatSourceInventory) tb;
                builder.append("heat&").append(this.heatUnits = heatSource.gettransmitHeat()).append("|");
                this.hasHeat = true;
                found = true;
            }

            if (tb.hasComponent(Energy.class)) {
                Energy energyTB = tb.getComponent(Energy.class);
                builder.append("eu&").append(this.storedEnergy = energyTB.getEnergy()).append("+").append(this.capacityEnergy = energyTB.getCapacity()).append("|");
                found = true;
                this.hasEnergyEU = true;
            } else if (tb instanceof ILinkedEnergyHolder) {
                ILinkedEnergyHolder linkedHolder = (ILinkedEnergyHolder) tb;
                builder.append("eu&").append(this.storedEnergy = linkedHolder.getLinkedEnergy()).append("+").append(this.capacityEnergy = linkedHolder.getMaxLinkedCapacity()).append("|");
                found = true;
                this.hasEnergyEU = true;
            }

            // The name is the block type's name string plus the registry name of the tile class,
            // or "invalid" when the class is not registered. It is set for any TileEntityBlock,
            // even when found stays false.
            ITeBlock teBlock = TeBlockRegistry.get(tb.getClass());
            this.neighborName = tb.getBlockType().func_149739_a() + "." + (teBlock == null ? "invalid" : teBlock.getName());
        }

        if (found) {
            this.displayInfo = builder.toString();
        }

        // Sent after every read, whether or not anything changed.
        this.updateFieldsToClient();
    }

    private void updateFieldsToClient() {
        IC2.network.get(true).updateTileEntityField(this, "neighborName");
        IC2.network.get(true).updateTileEntityField(this, "displayInfo");
        IC2.network.get(true).updateTileEntityField(this, "sideCheck");
        IC2.network.get(true).updateTileEntityField(this, "hasEnergyEU");
        IC2.network.get(true).updateTileEntityField(this, "hasHeat");
    }

    public int getHeatUnits() {
        return this.heatUnits;
    }

    public double getStoredEnergy() {
        return this.storedEnergy;
    }

    public double getCapacityEnergy() {
        return this.capacityEnergy;
    }

    public String getDisplayInfo() {
        return this.displayInfo;
    }

    public String getNeighborName() {
        return this.neighborName;
    }

    public boolean hasEnergyEU() {
        return this.hasEnergyEU;
    }

    public boolean hasHeat() {
        return this.hasHeat;
    }

    public EnumFacing getSideCheck() {
        return this.sideCheck != null ? this.sideCheck : this.getFacing().func_176734_d();
    }

    @Override
    public void setFacing(EnumFacing facing) {
        super.setFacing(facing);
        // Only a checked side that would equal the new facing is flipped; any other chosen side is
        // kept.
        if (this.sideCheck == facing) {
            this.sideCheck = facing.func_176734_d();
        }

        this.func_70296_d();
    }

    @Override
    public List<String> getNetworkedFields() {
        // Adds the two text fields to the superclass list; sideCheck and the flags are not added
        // here and reach clients through the explicit field updates.
        List<String> ret = super.getNetworkedFields();
        ret.add("displayInfo");
        ret.add("neighborName");
        return ret;
    }

    // Cycles the checked side forward (event 0) or backward, skipping the facing side
    public void onNetworkEvent(EntityPlayer player, int event) {
        // Stepping back is done as +5 mod 6, which keeps the index non-negative: from index 0, (0
        // + 5) % 6 = 5. The loop body runs at most twice, since only the facing is skipped.
        int dir = event == 0 ? 1 : 5;
        EnumFacing facing = this.getFacing();
        EnumFacing next = this.getSideCheck();

        do {
            next = EnumFacing.field_82609_l[(next.func_176745_a() + dir) % 6];
        } while (next == facing);

        this.sideCheck = next;
        IC2.network.get(true).updateTileEntityField(this, "sideCheck");
        this.func_70296_d();
        // Reads the new side at once instead of waiting for the next phased tick.
        this.readTarget();
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // An absent key leaves the side null, so getSideCheck falls back to the opposite of the
        // facing.
        this.sideCheck = nbt.func_74764_b("sideCheck") ? EnumFacing.field_82609_l[nbt.func_74762_e("sideCheck")] : null;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // Written only once a side has been chosen, so an untouched display keeps following its
        // facing after loading.
        if (this.sideCheck != null) {
            nbt.func_74768_a("sideCheck", this.sideCheck.func_176745_a());
        }

        return nbt;
    }

    public ContainerBase<?> getGuiContainer(EntityPlayer player) {
        return new ContainerEnergyDisplay(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiEnergyDisplay(new ContainerEnergyDisplay(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }
}
