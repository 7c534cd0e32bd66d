// Stand-in for IC2's StackUtil: small helpers over item stacks.
package ic2.core.util;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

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
}
