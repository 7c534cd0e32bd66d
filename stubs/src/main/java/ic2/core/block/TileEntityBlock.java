// Stand-in for IC2's TileEntityBlock: the tile of a tile block, with its kind, facing, active state, components, drops and hooks.
package ic2.core.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ic2.core.IC2;
import ic2.core.IHasGui;
import ic2.core.block.comp.TileEntityComponent;
import ic2.core.ref.TeBlock;
import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;

public abstract class TileEntityBlock extends TileEntity implements ITickable {
    protected final ITeBlock teBlock;
    private final Map<Class<? extends TileEntityComponent>, TileEntityComponent> components = new LinkedHashMap<>();
    private EnumFacing facing = EnumFacing.DOWN;
    private boolean active;
    private boolean loaded;
    private boolean awaitingLoad;

    public TileEntityBlock() {
        this.teBlock = TeBlockRegistry.get(getClass());
        if (teBlock != null && !teBlock.getSupportedFacings().isEmpty()) {
            this.facing = teBlock.getSupportedFacings().contains(EnumFacing.NORTH) ? EnumFacing.NORTH : teBlock.getSupportedFacings().iterator().next();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends TileEntityComponent> T addComponent(T component) {
        if (components.put(component.getClass(), component) != null) throw new IllegalStateException("Duplicate component " + component.getClass());
        return component;
    }

    public boolean hasComponent(Class<? extends TileEntityComponent> cls) {
        return getComponent(cls) != null;
    }

    @SuppressWarnings("unchecked")
    public <T extends TileEntityComponent> T getComponent(Class<T> cls) {
        TileEntityComponent c = components.get(cls);
        if (c == null) {
            for (TileEntityComponent each : components.values()) if (cls.isInstance(each)) return (T) each;
        }
        return (T) c;
    }

    /** The block this tile belongs to: its kind's block, even while the tile is being broken. */
    public BlockTileEntity getBlockType() { return teBlock != null ? TeBlockRegistry.get(teBlock.getIdentifier()) : (BlockTileEntity) func_145838_q(); }

    public EnumFacing getFacing() { return facing; }

    protected void setFacing(EnumFacing facing) {
        this.facing = facing;
        func_70296_d();
    }

    public boolean getActive() { return active; }

    /** A change is sent to the client as the field "active". */
    public void setActive(boolean active) {
        if (this.active == active) return;
        this.active = active;
        IC2.network.get(true).updateTileEntityField(this, "active");
    }

    /** Whether the tile is loaded in its world. */
    public boolean isLoaded() { return loaded; }

    /** As IC2 does, the tile loads at the start of its world's next tick, once placing or reading it has set it up. */
    @Override
    public void onLoad() {
        if (!loaded && !awaitingLoad && field_145850_b != null) {
            awaitingLoad = true;
            IC2.tickHandler.requestSingleWorldTick(field_145850_b, world -> {
                if (!awaitingLoad) return;
                awaitingLoad = false;
                loaded = true;
                onLoaded();
            });
        }
    }

    @Override
    public void func_145843_s() {
        awaitingLoad = false;
        if (loaded) {
            onUnloaded();
            loaded = false;
        }
        super.func_145843_s();
    }

    @Override
    public void onChunkUnload() {
        awaitingLoad = false;
        if (loaded) {
            onUnloaded();
            loaded = false;
        }
    }

    protected void onLoaded() {
        for (TileEntityComponent c : components.values()) c.onLoaded();
    }

    protected void onUnloaded() {
        for (TileEntityComponent c : components.values()) c.onUnloaded();
    }

    @Override
    public void func_73660_a() {
        if (!loaded) return;
        if (field_145850_b.field_72995_K) updateEntityClient();
        else updateEntityServer();
    }

    protected void updateEntityServer() {
        for (TileEntityComponent c : components.values()) if (c.enableWorldTick()) c.onWorldTick();
    }

    protected void updateEntityClient() { }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        if (nbt.func_74764_b("facing")) facing = EnumFacing.func_82600_a(nbt.func_74771_c("facing"));
        active = nbt.func_74767_n("active");
        NBTTagCompound comps = nbt.func_74775_l("components");
        for (TileEntityComponent c : components.values()) {
            // Each component is saved under its class's simple name in this stub. IC2 saves each
            // under the id its component class is registered with.
            String key = c.getClass().getSimpleName();
            if (comps.func_74764_b(key)) c.readFromNbt(comps.func_74775_l(key));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74774_a("facing", (byte) facing.func_176745_a());
        nbt.func_74757_a("active", active);
        NBTTagCompound comps = new NBTTagCompound();
        for (TileEntityComponent c : components.values()) {
            NBTTagCompound tag = c.writeToNbt();
            if (tag != null) comps.func_74782_a(c.getClass().getSimpleName(), tag);
        }
        nbt.func_74782_a("components", comps);
        return nbt;
    }

    /** Placed by a player: takes the placement facing when the kind supports it. */
    public void onPlaced(ItemStack stack, EntityLivingBase placer, EnumFacing facing) {
        if (teBlock == null) return;
        EnumFacing placed = getPlacementFacing(placer, facing);
        if (teBlock.getSupportedFacings().contains(placed)) setFacing(placed);
    }

    /** Faces the player when it may, else the side clicked. */
    protected EnumFacing getPlacementFacing(EntityLivingBase placer, EnumFacing facing) {
        EnumFacing towards = placer == null ? null : EnumFacing.field_176754_o[(int) Math.floor(placer.field_70177_z / 90.0D + 0.5D) & 3].func_176734_d();
        return towards != null && teBlock.getSupportedFacings().contains(towards) ? towards : facing;
    }

    /** Right-clicked: a tile with a screen opens it. */
    protected boolean onActivated(EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (this instanceof IHasGui) {
            if (!field_145850_b.field_72995_K) IC2.platform.launchGui(player, (IHasGui) this);
            return true;
        }
        return false;
    }

    protected void onNeighborChange(Block neighbor, BlockPos neighborPos) {
        for (TileEntityComponent c : components.values()) c.onNeighborChange(neighbor, neighborPos);
    }

    protected void onEntityCollision(Entity entity) { }

    /** The fields the client is kept told of. */
    public List<String> getNetworkedFields() { return new ArrayList<>(); }

    /** A networked field changed. */
    public void onNetworkUpdate(String field) { }

    /** Tooltip lines of the block's item. */
    public void addInformation(ItemStack stack, List<String> tooltip, ITooltipFlag advanced) { }

    /** The block's own drop, made from its kind's item and this tile (the block may be gone already). */
    public List<ItemStack> getSelfDrops(int fortune, boolean wrench) {
        ItemStack drop = teBlock == null || teBlock.getDefaultDrop() != TeBlock.DefaultDrop.Self && !wrench
                ? ItemStack.field_190927_a : TeBlockRegistry.get(teBlock.getIdentifier()).getItemStack(teBlock);
        drop = adjustDrop(drop, wrench);
        List<ItemStack> list = new ArrayList<>();
        if (!drop.func_190926_b()) list.add(drop);
        return list;
    }

    /** What else falls out, such as an inventory's contents. */
    public List<ItemStack> getAuxDrops(int fortune) { return new ArrayList<>(); }

    protected ItemStack adjustDrop(ItemStack drop, boolean wrench) { return drop; }

    /** Host: the drops of this tile. */
    List<ItemStack> drops(int fortune, boolean wrench) {
        List<ItemStack> list = getSelfDrops(fortune, wrench);
        list.addAll(getAuxDrops(fortune));
        return list;
    }

    /** Host: this tile as the block's event hooks see it. */
    boolean activated(EntityPlayer player, EnumHand hand, EnumFacing side, float x, float y, float z) { return onActivated(player, hand, side, x, y, z); }

    void neighborChanged(Block neighbor, BlockPos pos) { onNeighborChange(neighbor, pos); }

    void collided(Entity entity) { onEntityCollision(entity); }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return getCapability(capability, facing) != null || super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        for (TileEntityComponent c : components.values()) {
            T t = c.getCapability(capability, facing);
            if (t != null) return t;
        }
        return super.getCapability(capability, facing);
    }
}
