// Stand-in for IC2's InvSlotProcessable: a machine's input slot that takes only what its recipe manager has a recipe for, and hands its stack to that manager.
package ic2.core.block.invslot;

import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.MachineRecipeResult;
import ic2.core.block.IInventorySlotHolder;
import ic2.core.util.StackUtil;
import net.minecraft.item.ItemStack;

public abstract class InvSlotProcessable<RI, RO, I> extends InvSlot {
    protected IMachineRecipeManager<RI, RO, I> recipeManager;

    public InvSlotProcessable(IInventorySlotHolder<?> base, String name, int count, IMachineRecipeManager<RI, RO, I> recipeManager) {
        super(base, name, Access.I, count, InvSide.TOP);
        this.recipeManager = recipeManager;
    }

    @Override
    public boolean accepts(ItemStack stack) {
        return !StackUtil.isEmpty(stack) && recipeManager.apply(getInput(stack), true) != null;
    }

    /** The recipe for the slot's stack, or null when it is empty or no recipe matches it. */
    public MachineRecipeResult<RI, RO, I> process() {
        ItemStack stack = get();
        return StackUtil.isEmpty(stack) ? null : recipeManager.apply(getInput(stack), false);
    }

    /** Takes the recipe's input: the slot keeps what the recipe leaves of it. */
    public void consume(MachineRecipeResult<RI, RO, I> result) { setInput(result.getAdjustedInput()); }

    protected abstract I getInput(ItemStack stack);

    protected abstract void setInput(I input);
}
