// Stand-in for IC2's StackUtil: small helpers over item stacks, putting them into inventories or dropping them.
package ic2.core.util;

import net.minecraft.block.Block;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class StackUtil {
    public static final ItemStack emptyStack = ItemStack.field_190927_a;

    private StackUtil() { }

    public static boolean isEmpty(ItemStack stack) { return stack == null || stack.func_190926_b(); }

    public static int getSize(ItemStack stack) { return isEmpty(stack) ? 0 : stack.func_190916_E(); }

    public static ItemStack copy(ItemStack stack) { return stack.func_77946_l(); }

    /** The stack's tag, made and set first when it has none. */
    public static NBTTagCompound getOrCreateNbtData(ItemStack stack) {
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null) {
            nbt = new NBTTagCompound();
            stack.func_77982_d(nbt);
        }
        return nbt;
    }

    /** Puts what fits of the stack into the tile's inventory (on like stacks first, then in empty slots); the stack stays as it is. Returns how many went in, or would. */
    public static int putInInventory(TileEntity dst, EnumFacing side, ItemStack stack, boolean simulate) {
        if (!(dst instanceof IInventory) || isEmpty(stack)) return 0;
        IInventory inv = (IInventory) dst;
        int left = stack.func_190916_E();
        int limit = Math.min(inv.func_70297_j_(), stack.func_77976_d());
        for (int pass = 0; pass < 2 && left > 0; pass++) {
            for (int i = 0; i < inv.func_70302_i_() && left > 0; i++) {
                ItemStack present = inv.func_70301_a(i);
                if (!inv.func_94041_b(i, stack)) continue;
                if (pass == 0 ? !ItemStack.func_179545_c(present, stack) || !ItemStack.func_77970_a(present, stack) : !present.func_190926_b()) continue;
                int moved = Math.min(left, limit - present.func_190916_E());
                if (moved <= 0) continue;
                left -= moved;
                if (simulate) continue;
                ItemStack put = stack.func_77946_l();
                put.func_190920_e(present.func_190916_E() + moved);
                inv.func_70299_a(i, put);
            }
        }
        return stack.func_190916_E() - left;
    }

    /** Drops the stack as an item entity at the middle of the block. */
    public static void dropAsEntity(World world, BlockPos pos, ItemStack stack) { Block.func_180635_a(world, pos, stack); }
}
