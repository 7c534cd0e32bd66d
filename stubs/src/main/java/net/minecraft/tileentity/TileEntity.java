// Stand-in for Minecraft's TileEntity (with Forge's additions): a block's data at a position of a world, saved to NBT under a registered id.
package net.minecraft.tileentity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityDispatcher;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class TileEntity implements ICapabilityProvider {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new java.util.LinkedHashMap<>();
    private static final Map<Class<? extends TileEntity>, ResourceLocation> NAMES = new HashMap<>();

    /** world */
    protected World field_145850_b;
    /** pos */
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    /** tileEntityInvalid */
    protected boolean field_145846_f;
    private final CapabilityDispatcher capabilities;

    public TileEntity() {
        AttachCapabilitiesEvent<TileEntity> event = new AttachCapabilitiesEvent<>(TileEntity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities().isEmpty() ? null : new CapabilityDispatcher(new ArrayList<>(event.getCapabilities().values()));
    }

    /** register */
    public static void func_190560_a(String id, Class<? extends TileEntity> clazz) {
        ResourceLocation name = new ResourceLocation(id);
        REGISTRY.put(name, clazz);
        NAMES.putIfAbsent(clazz, name);
    }

    /** Host: every registered tile id, with its class. */
    public static Map<ResourceLocation, Class<? extends TileEntity>> registered() { return java.util.Collections.unmodifiableMap(REGISTRY); }

    /** create: a tile read back from its saved NBT, or null for an unknown id. */
    public static TileEntity func_190200_a(World world, NBTTagCompound nbt) {
        Class<? extends TileEntity> clazz = REGISTRY.get(new ResourceLocation(nbt.func_74779_i("id")));
        if (clazz == null) return null;
        try {
            TileEntity te = clazz.newInstance();
            te.func_145834_a(world);
            te.func_145839_a(nbt);
            return te;
        } catch (ReflectiveOperationException e) {
            // Minecraft logs a failed creation or read and returns null; this stub throws instead.
            throw new IllegalStateException(e);
        }
    }

    /** getWorld */
    public World func_145831_w() { return field_145850_b; }

    /** setWorld */
    public void func_145834_a(World world) { field_145850_b = world; }

    /** getPos */
    public BlockPos func_174877_v() { return field_174879_c; }

    /** setPos */
    public void func_174878_a(BlockPos pos) { field_174879_c = pos.func_185334_h(); }

    /** readFromNBT */
    public void func_145839_a(NBTTagCompound nbt) {
        // Forge also reads "ForgeData" and capability data from "ForgeCaps", which this stub
        // ignores.
        field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }

    /** writeToNBT */
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        ResourceLocation id = NAMES.get(getClass());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping!");
        // Forge also writes "ForgeData" and "ForgeCaps", which this stub never writes.
        nbt.func_74778_a("id", id.toString());
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    /** markDirty */
    public void func_70296_d() { }

    /** isInvalid */
    public boolean func_145837_r() { return field_145846_f; }

    /** invalidate */
    public void func_145843_s() { field_145846_f = true; }

    /** validate */
    public void func_145829_t() { field_145846_f = false; }

    /** getBlockType */
    public Block func_145838_q() { return field_145850_b == null ? null : field_145850_b.func_180495_p(field_174879_c).func_177230_c(); }

    /** Forge: called when the tile is put into a loaded world. */
    public void onLoad() { }

    /** Forge: called when the tile's chunk unloads. */
    public void onChunkUnload() { }

    /** Forge: whether a block change replaces this tile. */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    public boolean shouldRenderInPass(int pass) { return pass == 0; }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capabilities != null && capabilities.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capabilities == null ? null : capabilities.getCapability(capability, facing);
    }
}
