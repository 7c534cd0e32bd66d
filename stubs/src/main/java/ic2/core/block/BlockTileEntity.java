// Stand-in for IC2's BlockTileEntity: one block for all kinds of a tile-block enum; the state's metadata is the kind's id.
package ic2.core.block;

import java.util.LinkedHashMap;
import java.util.Map;

import ic2.core.item.block.ItemBlockTileEntity;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockTileEntity extends BlockBase {
    private static final ThreadLocal<TileEntity> harvested = new ThreadLocal<>();
    public final ResourceLocation identifier;
    private final Map<Integer, ITeBlock> types = new LinkedHashMap<>();
    private final Item item;

    BlockTileEntity(ResourceLocation identifier, ITeBlock[] kinds) {
        // This stub never sets hardness or explosion resistance, and no override reads the kind's
        // getHardness or getExplosionResistance, so the block keeps Block's defaults. IC2 takes
        // both from the kind of tile at the position.
        super(null, Material.field_151573_f, ItemBlockTileEntity.class);
        this.identifier = identifier;
        for (ITeBlock kind : kinds) types.put(kind.getId(), kind);
        register("te", identifier, createItemBlockSupplier(ItemBlockTileEntity.class));
        this.item = Item.func_150898_a(this);
    }

    /** The kinds of this block, by id. */
    public Map<Integer, ITeBlock> getTypes() { return types; }

    public ITeBlock getType(int id) { return types.get(id); }

    /** getUnlocalizedName: "<domain>.te", so a kind's name key is "<domain>.te.<name>" as its item's. */
    @Override
    public String func_149739_a() { return identifier.func_110624_b() + ".te"; }

    /** The item stack of one kind. */
    public ItemStack getItemStack(ITeBlock type) { return new ItemStack(item, 1, type.getId()); }

    public ItemStack getItemStack(String name) {
        for (ITeBlock type : types.values()) if (type.getName().equals(name)) return getItemStack(type);
        return ItemStack.field_190927_a;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        ITeBlock type = types.get(func_176201_c(state));
        return type != null && type.getTeClass() != null;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        ITeBlock type = types.get(func_176201_c(state));
        if (type == null || type.getTeClass() == null) return null;
        try {
            return type.getTeClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        TileEntity te = world.func_175625_s(pos);
        return te instanceof TileEntityBlock && ((TileEntityBlock) te).activated(player, hand, facing, hitX, hitY, hitZ);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos fromPos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityBlock) ((TileEntityBlock) te).neighborChanged(neighbor, fromPos);
    }

    /** onEntityCollidedWithBlock */
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityBlock) ((TileEntityBlock) te).collided(entity);
    }

    @Override
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack) {
        harvested.set(te);
        try {
            super.func_180657_a(world, player, pos, state, te, stack);
        } finally {
            harvested.remove();
        }
    }

    /** The tile's drops: its item, adjusted by the tile, and what it held. */
    @Override
    public void getDrops(NonNullList<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
        TileEntity te = harvested.get() != null ? harvested.get() : world.func_175625_s(pos);
        if (te instanceof TileEntityBlock) drops.addAll(((TileEntityBlock) te).drops(fortune, false));
    }
}
