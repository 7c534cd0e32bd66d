// Stand-in for Minecraft's Block (with Forge's additions): one kind of block, its states by metadata, tile entity, drops and hooks.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Unlike Minecraft, each metadata value here gets its own cached state, so getStateFromMeta keeps
 * the number, getMetaFromState gives it back for any state, and the default state is always the
 * one for 0. A state's material is read straight from the block's field rather than asked of the
 * block. Drops spawn at the block's exact centre, with no world-side, game-rule or random-offset
 * handling. Harvesting adds no stats or exhaustion to the player, and silk touch here only needs a
 * state without a tile entity, with no full-cube check.
 */
public class Block extends IForgeRegistryEntry.Impl<Block> {
    /** The player whose harvest is dropping items, as Forge keeps it. */
    protected static final ThreadLocal<EntityPlayer> harvesters = new ThreadLocal<>();

    /** blockMaterial */
    protected final Material field_149764_J;
    protected float field_149782_v;
    protected float field_149781_w;
    protected SoundType field_149762_H = SoundType.field_185851_d;
    private CreativeTabs displayOnCreativeTab;
    private String unlocalizedName = "null";
    private final java.util.Map<Integer, State> states = new java.util.HashMap<>();

    public Block(Material material) { this.field_149764_J = material; }

    /** getDefaultState */
    public final IBlockState func_176223_P() { return func_176203_a(0); }

    /** getStateFromMeta */
    public IBlockState func_176203_a(int meta) { return states.computeIfAbsent(meta, m -> new State(this, m)); }

    /** getMetaFromState */
    public int func_176201_c(IBlockState state) { return state instanceof State ? ((State) state).meta : 0; }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        displayOnCreativeTab = tab;
        return this;
    }

    /** getCreativeTabToDisplayOn */
    public CreativeTabs func_149708_J() { return displayOnCreativeTab; }

    /** setSoundType */
    public Block func_149672_a(SoundType sound) {
        field_149762_H = sound;
        return this;
    }

    /** setHardness */
    public Block func_149711_c(float hardness) {
        field_149782_v = hardness;
        if (field_149781_w < hardness * 5.0F) field_149781_w = hardness * 5.0F;
        return this;
    }

    /** setResistance */
    public Block func_149752_b(float resistance) {
        field_149781_w = resistance * 3.0F;
        return this;
    }

    /** setUnlocalizedName */
    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_149739_a() { return "tile." + unlocalizedName; }

    /** Forge: whether this state has a tile entity. */
    public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }

    /** Forge: the tile entity of a newly placed state. */
    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    /** onBlockPlacedBy */
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) { }

    /** onBlockActivated */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** neighborChanged */
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos) { }

    /** onEntityCollidedWithBlock: an entity stands in this block. */
    public void func_180634_a(World world, BlockPos pos, IBlockState state, net.minecraft.entity.Entity entity) { }

    /** breakBlock: the block is being replaced. */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) { }

    /** getWeakPower */
    public int func_180656_a(IBlockState state, World world, BlockPos pos, EnumFacing side) { return 0; }

    /** getItemDropped */
    public Item func_180660_a(IBlockState state, java.util.Random rand, int fortune) { return Item.func_150898_a(this); }

    /** damageDropped */
    public int func_180651_a(IBlockState state) { return 0; }

    /** Forge: the items this block drops. */
    public void getDrops(NonNullList<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
        Item item = func_180660_a(state, world.field_73012_v, fortune);
        if (item != null && item != Item.AIR) drops.add(new ItemStack(item, 1, func_180651_a(state)));
    }

    /** dropBlockAsItemWithChance: the drops go through Forge's harvest event, then into the world. */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        getDrops(drops, world, pos, state, fortune);
        List<ItemStack> list = new ArrayList<>(drops);
        BlockEvent.HarvestDropsEvent event = new BlockEvent.HarvestDropsEvent(world, pos, state, fortune, chance, list, harvesters.get(), false);
        MinecraftForge.EVENT_BUS.post(event);
        for (ItemStack drop : event.getDrops()) {
            if (world.field_73012_v.nextFloat() <= event.getDropChance()) func_180635_a(world, pos, drop);
        }
    }

    /** dropBlockAsItem */
    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) { func_180653_a(world, pos, state, 1.0F, fortune); }

    /** harvestBlock: drops what the player's harvest yields; a silk-touch tool takes the block itself, fortune counts. */
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack) {
        if (!hasTileEntity(state) && EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, stack) > 0) {
            List<ItemStack> items = new ArrayList<>();
            ItemStack drop = new ItemStack(Item.func_150898_a(this), 1, func_176201_c(state));
            if (!drop.func_190926_b()) items.add(drop);
            MinecraftForge.EVENT_BUS.post(new BlockEvent.HarvestDropsEvent(world, pos, state, 0, 1.0F, items, player, true));
            for (ItemStack item : items) func_180635_a(world, pos, item);
            return;
        }
        harvesters.set(player);
        try {
            func_176226_b(world, pos, state, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack));
        } finally {
            harvesters.set(null);
        }
    }

    /** spawnAsEntity */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (!stack.func_190926_b()) {
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
        }
    }

    /** getBlockFaceShape */
    public BlockFaceShape func_193383_a(World world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.SOLID; }

    @Override
    public String toString() { return "Block{" + getRegistryName() + "}"; }

    /** The stand-in block state: a block and a metadata value. */
    public static final class State implements IBlockState {
        private final Block block;
        private final int meta;

        State(Block block, int meta) {
            this.block = block;
            this.meta = meta;
        }

        @Override
        public Block func_177230_c() { return block; }

        @Override
        public net.minecraft.block.material.Material func_185904_a() { return block.field_149764_J; }

        @Override
        public BlockFaceShape func_193401_d(World world, BlockPos pos, EnumFacing facing) { return block.func_193383_a(world, this, pos, facing); }

        @Override
        public String toString() { return block + "[" + meta + "]"; }
    }
}
