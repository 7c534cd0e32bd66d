// Stand-in for Minecraft's Blocks: the vanilla blocks the host and the mod use.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Blocks {
    /** AIR */
    public static final Block field_150350_a = named(new Block(Material.field_151579_a) {
        @Override
        public BlockFaceShape func_193383_a(World world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
    }, "air");
    /** STONE */
    public static final Block field_150348_b = named(new Block(Material.field_151576_e), "stone");
    /** BEDROCK */
    public static final Block field_150357_h = named(new Block(Material.field_151576_e), "bedrock");
    /** WATER */
    public static final Block field_150355_j = named(new Block(Material.field_151586_h), "water");
    /** REDSTONE_BLOCK: powers its neighbours. */
    public static final Block field_150451_bX = named(new Block(Material.field_151573_f) {
        @Override
        public int func_180656_a(IBlockState state, World world, BlockPos pos, EnumFacing side) { return 15; }
    }, "redstone_block");

    /** IRON_ORE, with its item. */
    public static final Block field_150366_p = named(new Block(Material.field_151576_e), "iron_ore");

    /** CHEST: a block holding a TileEntityChest. */
    public static final Block field_150486_ae = named(new ChestBlock(), "chest");

    static {
        net.minecraftforge.fml.common.registry.ForgeRegistries.ITEMS.register(new net.minecraft.item.ItemBlock(field_150366_p).setRegistryName("minecraft", "iron_ore"));
    }

    private static final class ChestBlock extends Block implements net.minecraft.block.ITileEntityProvider {
        ChestBlock() { super(Material.field_151578_c); }

        @Override
        public net.minecraft.tileentity.TileEntity func_149915_a(World world, int meta) { return new net.minecraft.tileentity.TileEntityChest(); }
    }

    /**
     * Unlike Minecraft, which registers every block and gives most of them an item, this only sets
     * names, and iron ore is the only block that gets an item.
     */
    private static Block named(Block block, String name) {
        block.setRegistryName("minecraft", name);
        return block.func_149663_c(name);
    }
}
