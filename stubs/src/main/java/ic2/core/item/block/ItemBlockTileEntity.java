// Stand-in for IC2's ItemBlockTileEntity: the item of a tile block; its damage is the kind's id, and placing tells the tile.
package ic2.core.item.block;

import java.util.List;

import ic2.core.block.BlockTileEntity;
import ic2.core.block.ITeBlock;
import ic2.core.block.TileEntityBlock;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlockTileEntity extends ItemBlockIC2 {
    public ItemBlockTileEntity(Block block) {
        super(block);
        func_77627_a(true);
    }

    private ITeBlock type(ItemStack stack) { return ((BlockTileEntity) field_150939_a).getType(stack.func_77960_j()); }

    @Override
    public int func_77647_b(int damage) { return damage; }

    @Override
    public String func_77667_c(ItemStack stack) {
        ITeBlock type = type(stack);
        BlockTileEntity block = (BlockTileEntity) field_150939_a;
        return type == null ? "te.unknown" : block.identifier.func_110624_b() + ".te." + type.getName();
    }

    @Override
    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState) {
        ITeBlock type = type(stack);
        if (type == null || type.getTeClass() == null || !super.placeBlockAt(stack, player, world, pos, side, hitX, hitY, hitZ, newState)) return false;
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityBlock) ((TileEntityBlock) te).onPlaced(stack, player, side);
        return true;
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        ITeBlock type = type(stack);
        if (type != null && type.getDummyTe() != null) type.getDummyTe().addInformation(stack, tooltip, flag);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        ITeBlock type = type(stack);
        return type == null ? EnumRarity.COMMON : type.getRarity();
    }

    /** The kinds that have an item. */
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (!func_194125_a(tab)) return;
        for (ITeBlock type : ((BlockTileEntity) field_150939_a).getTypes().values()) {
            if (type.hasItem()) items.add(((BlockTileEntity) field_150939_a).getItemStack(type));
        }
    }
}
