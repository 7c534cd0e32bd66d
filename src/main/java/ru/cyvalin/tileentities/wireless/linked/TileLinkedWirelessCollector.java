/*
 * A linked energy sink that sits as a thin plate against one face of a supporting block and
 * accepts energy only through that face. The placement facing is the clicked side, and setFacing
 * stores its opposite as sideCheck, which acceptsEnergyFrom requires along with isOn and the base
 * check. When loaded, and whenever a neighbor changes, checkPlacement tests the supporting block
 * and breaks this one if the support is gone. GUI events change the sink tier within 1..14 and
 * toggle isOn, and both are saved.
 */
package ru.cyvalin.tileentities.wireless.linked;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.Ic2Player;
import ic2.core.util.StackUtil;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerLinkedWirelessCollector;
import ru.cyvalin.gui.GuiLinkedWirelessCollector;

public class TileLinkedWirelessCollector extends TileLinkedSinkBase
        implements IHasGui, INetworkClientTileEntityEventListener {

    /**
     * One box list per facing, built once and shared by every instance.
     */
    private static final Map<EnumFacing, List<AxisAlignedBB>> aabbMap = getAABBMap();
    protected double guiEnergy;
    protected int tierSink = 14;
    protected boolean isOn = true;
    private EnumFacing sideCheck;

    /**
     * Always true on the client, so only the server decides. On the server the support is valid if
     * its face on the given side is solid or the energy net has a sub-tile at that position.
     */
    public static boolean isValidPosition(World world, BlockPos pos, EnumFacing side) {
        if (!world.field_72995_K) {
            if (world.func_180495_p(pos).func_193401_d(world, pos, side) == BlockFaceShape.SOLID) {
                return true;
            } else {
                return EnergyNet.instance.getSubTile(world, pos) != null;
            }
        } else {
            return true;
        }
    }

    private static Map<EnumFacing, List<AxisAlignedBB>> getAABBMap() {
        Map<EnumFacing, List<AxisAlignedBB>> ret = new EnumMap<>(EnumFacing.class);

        // Plate thickness is 1/16 of a block.
        double height = 0.0625D;
        double remHeight = 1.0D - height;

        for (EnumFacing side : EnumFacing.field_82609_l) {
            int dx = side.func_82601_c();
            int dy = side.func_96559_d();
            int dz = side.func_82599_e();
            // integer division: yields a thin plate flush against the attached side
            double xS = (dx + 1) / 2 * remHeight;
            double yS = (dy + 1) / 2 * remHeight;
            double zS = (dz + 1) / 2 * remHeight;
            double xE = height + (dx + 2) / 2 * remHeight;
            double yE = height + (dy + 2) / 2 * remHeight;
            double zE = height + (dz + 2) / 2 * remHeight;

            // Stored under the opposite facing, so the plate lies on the face turned away from the
            // facing direction.
            ret.put(side.func_176734_d(), Collections.singletonList(new AxisAlignedBB(xS, yS, zS, xE, yE, zE)));
        }

        return ret;
    }

    /**
     * forCollision is ignored, so selection and collision use the same plate.
     */
    protected List<AxisAlignedBB> getAabbs(boolean forCollision) {
        return aabbMap.get(this.getFacing());
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        this.guiEnergy = this.getLinkedEnergy();
    }

    public EnumFacing getSideCheck() {
        // Falls back to the opposite of the facing when setFacing has not yet recorded a side.
        return sideCheck != null ? sideCheck : this.getFacing().func_176734_d();
    }

    public boolean getIsOn() {
        return isOn;
    }

    @SideOnly(Side.CLIENT)
    public double getGuiEnergy() {
        return guiEnergy;
    }

    protected EnumFacing getPlacementFacing(EntityLivingBase placer, EnumFacing side) {
        // Returning the clicked side means the support lies opposite the facing, which is the
        // position checkPlacement tests.
        return side;
    }

    @Override
    public void setFacing(EnumFacing facing) {
        super.setFacing(facing);
        this.sideCheck = facing.func_176734_d();
    }

    @Override
    protected void onNeighborChange(Block neighbor, BlockPos neighborPos) {
        super.onNeighborChange(neighbor, neighborPos);
        this.checkPlacement();
    }

    private void checkPlacement() {
        // If the support is invalid, the block is harvested through the IC2 player so its drops
        // appear, and then it is removed from the world.
        if (!isValidPosition(this.field_145850_b, this.field_174879_c.func_177972_a(this.getFacing().func_176734_d()), this.getFacing())) {
            this.getBlockType().func_180657_a(this.field_145850_b, Ic2Player.get(this.field_145850_b), this.field_174879_c, this.field_145850_b
                    .func_180495_p(this.field_174879_c), this, StackUtil.emptyStack);
            this.field_145850_b.func_175698_g(this.field_174879_c);
        }
    }

    protected void changeSinkTier(int value) {
        // Clamped to 1..14: tier 14 plus 1 stays 14 and tier 1 minus 1 stays 1.
        this.tierSink = value < 0 ? Math.max(this.tierSink + value, 1) : Math.min(this.tierSink + value, 14);
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // The placement check runs on a requested world tick rather than immediately during
        // loading.
        IC2.tickHandler.requestSingleWorldTick(this.func_145831_w(), world -> this.checkPlacement());
    }

    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // sideCheck is not saved; it is recomputed from the facing after super has read its data.
        this.sideCheck = this.getFacing().func_176734_d();
        this.isOn = nbt.func_74767_n("isOn");
        this.tierSink = nbt.func_74762_e("tierSink");
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("isOn", this.isOn);
        nbt.func_74768_a("tierSink", this.tierSink);
        return nbt;
    }

    /**
     * Codes 1 and 2 raise or lower the sink tier and 3 toggles isOn; other codes are ignored.
     */
    public void onNetworkEvent(EntityPlayer player, int event) {
        switch (event) {
            case 1:
                this.changeSinkTier(1);
                break;
            case 2:
                this.changeSinkTier(-1);
                break;
            case 3:
                this.isOn = !this.isOn;
                break;
        }
    }

    public ContainerBase<?> getGuiContainer(EntityPlayer player) {
        return new ContainerLinkedWirelessCollector(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiLinkedWirelessCollector(new ContainerLinkedWirelessCollector(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {

    }

    @Override
    public int getSinkTier() {
        return tierSink;
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing direction) {
        // Energy is refused while off and from every direction except sideCheck, so only the
        // supporting side can feed the collector.
        return this.isOn && super.acceptsEnergyFrom(emitter, direction) && direction.equals(getSideCheck());
    }

}
