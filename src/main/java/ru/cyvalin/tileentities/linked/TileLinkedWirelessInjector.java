/*
 * Mounts as a thin plate on a block face and emits energy only into the block it is mounted on.
 * Each server tick it copies a linked energy amount into a GUI field. When running with automatic
 * tier, it also takes its output tier from the sink tier of that block. The mounted side is always
 * the opposite of the facing, and the facing is the face clicked at placement. Placement is
 * checked on load and on neighbor changes, and the block drops itself once its support is gone,
 * while GUI events adjust the tier and toggle running and automatic tier.
 */
package ru.cyvalin.tileentities.linked;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.ContainerBase;
import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.Ic2Player;
import ic2.core.block.TileEntityBlock;
import ic2.core.block.comp.Energy;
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
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.container.ContainerLinkedWirelessInjector;
import ru.cyvalin.gui.GuiLinkedWirelessInjector;

public class TileLinkedWirelessInjector extends TileLinkedSourceBase implements IHasGui, INetworkClientTileEntityEventListener {
    private static final Map<EnumFacing, List<AxisAlignedBB>> aabbMap = getAABBMap();
    protected double guiEnergy;
    protected boolean isOn;
    private EnumFacing sideCheck;
    private boolean autoSetTier;

    public TileLinkedWirelessInjector() {
        this.tierSource = 1;
        this.autoSetTier = true;
        this.isOn = true;
    }

    // Thin plate attached to the face opposite each facing
    private static Map<EnumFacing, List<AxisAlignedBB>> getAABBMap() {
        Map<EnumFacing, List<AxisAlignedBB>> ret = new EnumMap<>(EnumFacing.class);
        double height = 0.0625D;
        double remHeight = 1.0D - height;

        for(EnumFacing side : EnumFacing.field_82609_l) {
            int dx = side.func_82601_c();
            int dy = side.func_96559_d();
            int dz = side.func_82599_e();
            // Integer division turns the offset into 0 or 1 before scaling: dx of -1 or 0 gives 0,
            // and dx of 1 gives 1. For EAST (dx 1) the box spans x 0.9375 to 1.0 with the full y
            // and z range, and it is stored under WEST, so an injector facing west has its plate
            // on its east face.
            double xS = (dx + 1) / 2 * remHeight;
            double yS = (dy + 1) / 2 * remHeight;
            double zS = (dz + 1) / 2 * remHeight;
            // (dx + 2) / 2 is 0 only for dx of -1, so the end is 0.0625 on a negative axis and 1.0
            // otherwise.
            double xE = height + (dx + 2) / 2 * remHeight;
            double yE = height + (dy + 2) / 2 * remHeight;
            double zE = height + (dz + 2) / 2 * remHeight;
            ret.put(side.func_176734_d(), Collections.singletonList(new AxisAlignedBB(xS, yS, zS, xE, yE, zE)));
        }

        return ret;
    }

    public static boolean isValidPosition(World world, BlockPos pos, EnumFacing side) {
        // On the client the check always passes; only the server decides whether the support
        // holds.
        if (!world.field_72995_K) {
            // side is the face of the supporting block that points back at the injector; a solid
            // face is enough on its own.
            if (world.func_180495_p(pos).func_193401_d(world, pos, side) == BlockFaceShape.SOLID) {
                return true;
            } else {
                // A support without a solid face still counts while the energy net has a sub-tile
                // at that position.
                return EnergyNet.instance.getSubTile(world, pos) != null;
            }
        } else {
            return true;
        }
    }

    public boolean isAutoSetTier() {
        return this.autoSetTier;
    }

    public boolean getIsOn() {
        return this.isOn;
    }

    @SideOnly(Side.CLIENT)
    public double getGuiEnergy() {
        return this.guiEnergy;
    }

    /**
     * forCollision is ignored, so the same plate is returned whether it is true or false.
     */
    protected List<AxisAlignedBB> getAabbs(boolean forCollision) {
        return aabbMap.get(this.getFacing());
    }

    @Override
    protected void updateEntityServer() {
        super.updateEntityServer();
        // Refreshed every server tick regardless of isOn, so the GUI value stays current while the
        // injector is off.
        this.guiEnergy = this.getLinkedEnergy();
        // While running with automatic tier, a manual change made through event 1 or 2 is replaced
        // on the next tick. This happens whenever the neighbor on the output side has an Energy
        // component with at least one sink direction. Any other neighbor leaves the tier as it is.
        if (this.isOn && this.autoSetTier) {
            TileEntity neighbor = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(this.getSideCheck()));
            if (neighbor instanceof TileEntityBlock) {
                TileEntityBlock tb = (TileEntityBlock) neighbor;
                if (tb.hasComponent(Energy.class)) {
                    Energy energyTB = tb.getComponent(Energy.class);
                    if (!energyTB.getSinkDirs().isEmpty()) {
                        this.tierSource = energyTB.getSinkTier();
                    }
                }
            }
        }

    }

    public EnumFacing getSideCheck() {
        // The fallback matches what setFacing and loading store, so callers get the mounted side
        // even before either has run.
        return this.sideCheck != null ? this.sideCheck : this.getFacing().func_176734_d();
    }

    protected EnumFacing getPlacementFacing(EntityLivingBase placer, EnumFacing facing) {
        // The clicked face becomes the facing, so its opposite, the mounted side, points at the
        // block that was clicked.
        return facing;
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

    @Override
    public void onLoaded() {
        super.onLoaded();
        // The check is deferred to a single world tick instead of running inside loading itself.
        IC2.tickHandler.requestSingleWorldTick(this.func_145831_w(), (world) -> {
            this.checkPlacement();
        });
    }

    // Drops the block if the block it is attached to no longer supports it
    private void checkPlacement() {
        // The support is the neighbor opposite the facing, tested on its face that points back at
        // this block.
        if (!isValidPosition(this.field_145850_b, this.field_174879_c.func_177972_a(this.getFacing().func_176734_d()), this.getFacing())) {
            // Harvesting runs while this tile entity still exists and is passed in, with the IC2
            // player and an empty stack; the position is cleared only afterward.
            this.getBlockType().func_180657_a(this.field_145850_b, Ic2Player.get(this.field_145850_b), this.field_174879_c, this.field_145850_b.func_180495_p(this.field_174879_c), this, StackUtil.emptyStack);
            this.field_145850_b.func_175698_g(this.field_174879_c);
        }

    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // sideCheck is not saved; it is rebuilt from the facing once the superclass has read its
        // data.
        this.sideCheck = this.getFacing().func_176734_d();
        this.isOn = nbt.func_74767_n("isOn");
        this.tierSource = nbt.func_74762_e("tierSource");
        this.autoSetTier = nbt.func_74767_n("autoSetTier");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("isOn", this.isOn);
        nbt.func_74768_a("tierSource", this.tierSource);
        nbt.func_74757_a("autoSetTier", this.autoSetTier);
        return nbt;
    }

    protected void changeSourceTier(int value) {
        // The value is clamped to 1..14 only in the direction of the change: at 14, +1 gives
        // min(15, 14) = 14, and at 1, -1 gives max(0, 1) = 1.
        this.tierSource = value < 0 ? Math.max(this.tierSource + value, 1) : Math.min(this.tierSource + value, 14);
    }

    public void onNetworkEvent(EntityPlayer player, int event) {
        // Event 1 raises the tier, 2 lowers it, 3 toggles running and 4 toggles automatic tier.
        // Any other id changes nothing but still marks the tile dirty.
        switch (event) {
            case 1:
                this.changeSourceTier(1);
                break;
            case 2:
                this.changeSourceTier(-1);
                break;
            case 3:
                this.isOn = !this.isOn;
                break;
            case 4:
                this.autoSetTier = !this.autoSetTier;
        }

        this.func_70296_d();
    }

    public ContainerBase<?> getGuiContainer(EntityPlayer player) {
        return new ContainerLinkedWirelessInjector(player, this);
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, boolean isAdmin) {
        return new GuiLinkedWirelessInjector(new ContainerLinkedWirelessInjector(player, this));
    }

    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor acceptor, EnumFacing direction) {
        // Emits only while running and only toward the mounted side, on top of whatever the
        // superclass allows.
        return this.isOn && super.emitsEnergyTo(acceptor, direction) && direction.equals(this.getSideCheck());
    }
}
