// Stand-in for Minecraft's World: blocks and tile entities by position, entities, time and weather, ticked by the host.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class World {
    /** isRemote */
    public final boolean field_72995_K;
    /** provider */
    public final WorldProvider field_73011_w;
    /** rand */
    public final Random field_73012_v = new Random(0);
    /** loadedTileEntityList */
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    /** loadedEntityList */
    public final List<Entity> field_72996_f = new ArrayList<>();
    /** playerEntities */
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();

    private final MinecraftServer server;
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();
    private final MapStorage storage;
    private long worldTime;
    private long totalTime;
    private boolean raining;
    private boolean thundering;
    /** Host: the biome of every position. */
    public Biome biome = Biome.PLAINS;

    public World(MinecraftServer server, int dimension, MapStorage storage) {
        this.server = server;
        this.field_72995_K = false;
        this.field_73011_w = new WorldProvider(dimension);
        this.storage = storage;
    }

    /** getMinecraftServer */
    public MinecraftServer func_73046_m() { return server; }

    /** getPerWorldStorage */
    public MapStorage func_175693_T() { return storage; }

    /** getBlockState: air where nothing is set. */
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    /** isAirBlock */
    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }

    /** setBlockState */
    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    /**
     * setBlockState: replaces the block; the old block's tile entity goes when the block changes, the
     * new block's is created, and the neighbours are told.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        pos = pos.func_185334_h();
        IBlockState old = func_180495_p(pos);
        Block oldBlock = old.func_177230_c();
        if (oldBlock != state.func_177230_c()) {
            oldBlock.func_180663_b(this, pos, old);
            func_175713_t(pos);
        }
        if (state.func_177230_c() == Blocks.field_150350_a) blocks.remove(pos);
        else blocks.put(pos, state);
        Block block = state.func_177230_c();
        if (block.hasTileEntity(state) && tiles.get(pos) == null) {
            TileEntity te = block.createTileEntity(this, state);
            if (te != null) func_175690_a(pos, te);
        }
        func_175685_c(pos, block, true);
        return true;
    }

    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }

    /** notifyNeighborsOfStateChange */
    public void func_175685_c(BlockPos pos, Block from, boolean updateObservers) {
        for (EnumFacing side : EnumFacing.field_82609_l) {
            BlockPos n = pos.func_177972_a(side);
            IBlockState s = func_180495_p(n);
            s.func_177230_c().func_189540_a(s, this, n, from, pos);
        }
    }

    /** getTileEntity */
    public TileEntity func_175625_s(BlockPos pos) {
        TileEntity te = tiles.get(pos);
        return te != null && !te.func_145837_r() ? te : null;
    }

    /** setTileEntity: puts the tile in place and loads it. */
    public void func_175690_a(BlockPos pos, TileEntity te) {
        pos = pos.func_185334_h();
        func_175713_t(pos);
        te.func_145834_a(this);
        te.func_174878_a(pos);
        te.func_145829_t();
        tiles.put(pos, te);
        field_147482_g.add(te);
        te.onLoad();
    }

    /** removeTileEntity */
    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(pos);
        if (te != null) {
            te.func_145843_s();
            field_147482_g.remove(te);
        }
    }

    /** isBlockLoaded: the whole stand-in world is loaded. */
    public boolean func_175667_e(BlockPos pos) { return true; }

    /** getChunkFromBlockCoords */
    public Chunk func_175726_f(BlockPos pos) { return new Chunk(this, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4); }

    /** getChunkProvider */
    public IChunkProvider func_72863_F() { return (x, z) -> new Chunk(this, x, z); }

    /** Host: the tile entities of one chunk, by position. */
    public Map<BlockPos, TileEntity> tilesInChunk(int cx, int cz) {
        Map<BlockPos, TileEntity> map = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, TileEntity> e : tiles.entrySet()) {
            if (e.getKey().func_177958_n() >> 4 == cx && e.getKey().func_177952_p() >> 4 == cz && !e.getValue().func_145837_r()) {
                map.put(e.getKey(), e.getValue());
            }
        }
        return map;
    }

    /** getWorldTime */
    public long func_72820_D() { return worldTime; }

    /** setWorldTime */
    public void func_72877_b(long time) { worldTime = time; }

    /** getTotalWorldTime */
    public long func_82737_E() { return totalTime; }

    /** isDaytime */
    public boolean func_72935_r() { return worldTime % 24000L < 12000L; }

    /** isRaining */
    public boolean func_72896_J() { return raining; }

    /** isThundering */
    public boolean func_72911_I() { return thundering; }

    /** Host: sets the weather. */
    public void setWeather(boolean rain, boolean thunder) {
        raining = rain;
        thundering = thunder;
    }

    /** getHeight */
    public int func_72800_K() { return 256; }

    /** canSeeSky: nothing but air at the position and above it. */
    public boolean func_175710_j(BlockPos pos) {
        for (int y = pos.func_177956_o(); y < func_72800_K(); y++) {
            if (!func_175623_d(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()))) return false;
        }
        return true;
    }

    /** getLightFromNeighbors: daylight under the open sky, dark otherwise. */
    public int func_175671_l(BlockPos pos) { return func_175710_j(pos) && func_72935_r() ? 15 : 0; }

    /** checkLight */
    public boolean func_175664_x(BlockPos pos) { return true; }

    /** getBiome */
    public Biome func_180494_b(BlockPos pos) { return biome; }

    /** getStrongPower of a block towards a side. */
    public int func_175676_y(BlockPos pos) {
        int power = 0;
        for (EnumFacing side : EnumFacing.field_82609_l) {
            IBlockState s = func_180495_p(pos.func_177972_a(side));
            power = Math.max(power, s.func_177230_c().func_180656_a(s, this, pos.func_177972_a(side), side));
        }
        return power;
    }

    /** isBlockPowered: a neighbour gives redstone power. */
    public boolean func_175640_z(BlockPos pos) { return func_175676_y(pos) > 0; }

    /** spawnEntity */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    /** Host: takes an entity out of the world. */
    public void removeEntity(Entity entity) {
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    /** getEntitiesWithinAABB */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> clazz, AxisAlignedBB box) {
        List<T> list = new ArrayList<>();
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (clazz.isInstance(e) && !e.field_70128_L && box.func_72318_a(e.field_70165_t, e.field_70163_u, e.field_70161_v)) {
                list.add(clazz.cast(e));
            }
        }
        return list;
    }

    /** playSound: the stand-in has no sound; the last one is kept for a look. */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        lastSound = sound;
    }

    /** Host: the last sound played. */
    public SoundEvent lastSound;

    /** Host: one tick of this world. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(this, TickEvent.Phase.START));
        totalTime++;
        worldTime++;
        // Entities move first, then the tile entities tick, as in the game.
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (e.field_70128_L) removeEntity(e);
            else {
                e.func_70071_h_();
                // doBlockCollisions: the block the entity's feet are in is told of it
                BlockPos feet = new BlockPos(e.field_70165_t, e.field_70163_u, e.field_70161_v);
                IBlockState in = func_180495_p(feet);
                in.func_177230_c().func_180634_a(this, feet, in, e);
            }
        }
        for (TileEntity te : new ArrayList<>(field_147482_g)) {
            if (te instanceof ITickable && !te.func_145837_r() && te.func_145831_w() == this) ((ITickable) te).func_73660_a();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(this, TickEvent.Phase.END));
    }
}
