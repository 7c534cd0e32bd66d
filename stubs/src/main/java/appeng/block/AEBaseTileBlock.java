// Stand-in for AE2's AEBaseTileBlock: a network block making its tile; a security station takes its placer as owner and links the wireless terminal it is right-clicked with.
package appeng.block;

import java.util.function.Supplier;

import appeng.tile.misc.TileSecurityStation;
import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Any network block can be built here from a supplier of its tile; AE2 uses subclasses of this one
 * block class for each kind of block.
 */
public class AEBaseTileBlock extends Block implements ITileEntityProvider {
    private final Supplier<TileEntity> tile;

    public AEBaseTileBlock(Supplier<TileEntity> tile) {
        super(Material.field_151573_f);
        this.tile = tile;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) { return tile.get(); }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileSecurityStation && placer instanceof EntityPlayer) ((TileSecurityStation) te).setOwner((EntityPlayer) placer);
    }

    /**
     * Right-clicking a security station with a wireless terminal links it directly in this stub,
     * while AE2 opens the station's screen and links a terminal put into its slot there.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        TileEntity te = world.func_175625_s(pos);
        return te instanceof TileSecurityStation && ((TileSecurityStation) te).linkTerminal(player.func_184586_b(hand));
    }
}
