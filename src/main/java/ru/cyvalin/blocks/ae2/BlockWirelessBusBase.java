/*
 * Forwards placement, neighbour updates and right-clicks to the TileWirelessBusBase at the block's
 * position. Each of these steps does nothing when the tile there is of another type. The class is
 * abstract, so each concrete bus block extends it.
 */
package ru.cyvalin.blocks.ae2;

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

import ru.cyvalin.MainWI;
import ru.cyvalin.Reference;
import ru.cyvalin.general.GuiHandlerWI;
import ru.cyvalin.tileentities.ae2.TileWirelessBusBase;

/**
 * Block of a wireless bus. Placing it hands the item's network key and the placer to the tile and
 * turns the tile's front away from the placer, a neighbour change reaches the tile's redstone
 * check, and a right-click opens the bus screen.
 */
public abstract class BlockWirelessBusBase extends Block implements ITileEntityProvider {

    /**
     * The name is used both as the registry path under the mod id and as the translation key, and
     * the block goes into the mod's creative tab.
     */
    public BlockWirelessBusBase(String name) {
        super(Material.field_151573_f);
        this.setRegistryName(Reference.MOD_ID, name);
        this.func_149663_c(name);
        this.func_149647_a(MainWI.tab);
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileWirelessBusBase) {
            // The facing toward the placer is reversed. A vertical front gets NORTH as its up
            // side, because UP would lie along it; a horizontal front gets UP. Example: a front of
            // DOWN has a Y offset of -1, not 0, so its up side is NORTH.
            EnumFacing forward = EnumFacing.func_190914_a(pos, placer).func_176734_d();
            ((TileWirelessBusBase) te).setOrientation(forward, forward.func_96559_d() == 0 ? EnumFacing.UP : EnumFacing.NORTH);
            ((TileWirelessBusBase) te).setEncryptionKeyFromItem(stack, placer);
        }
    }

    /**
     * The block gives meaning to no neighbour change itself; the tile decides what to do with it.
     */
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileWirelessBusBase) ((TileWirelessBusBase) te).onNeighborChanged();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Returning false when no bus tile is present lets the click fall through to normal
        // handling.
        if (!(world.func_175625_s(pos) instanceof TileWirelessBusBase)) return false;
        // The screen is opened only on the server, and Forge then opens it on the client. The
        // client still returns true, so the click counts as handled on both sides.
        if (!world.field_72995_K) {
            player.openGui(MainWI.instance, GuiHandlerWI.WIRELESS_BUS, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        }
        return true;
    }
}
