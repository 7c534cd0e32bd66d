// Stand-in for Minecraft's ItemBlock: the item of a block, which places it.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    /** getBlock */
    public Block func_179223_d() { return field_150939_a; }

    /** onItemUse: places the block beside the one clicked, unless that one is air. */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.func_175623_d(pos)) pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b() || !world.func_175623_d(pos)) return EnumActionResult.FAIL;
        IBlockState state = field_150939_a.func_176203_a(func_77647_b(stack.func_77960_j()));
        if (placeBlockAt(stack, player, world, pos, facing, hitX, hitY, hitZ, state)) {
            if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.FAIL;
    }

    /** getCreativeTab: the block's tab */
    @Override
    public CreativeTabs func_77640_w() { return field_150939_a.func_149708_J(); }

    /** getMetadata of the placed state */
    public int func_77647_b(int damage) { return 0; }

    /** Forge: puts the block in the world and tells it who placed it. */
    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState) {
        if (!world.func_180501_a(pos, newState, 11)) return false;
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() == field_150939_a) field_150939_a.func_180633_a(world, pos, state, player, stack);
        return true;
    }

    @Override
    public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }

    @Override
    public String func_77658_a() { return field_150939_a.func_149739_a(); }
}
