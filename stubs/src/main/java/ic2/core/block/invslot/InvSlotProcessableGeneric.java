// Stand-in for IC2's InvSlotProcessableGeneric: a processable slot whose stack is the recipe input as it is.
package ic2.core.block.invslot;

import java.util.Collection;

import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.core.block.IInventorySlotHolder;
import net.minecraft.item.ItemStack;

public class InvSlotProcessableGeneric extends InvSlotProcessable<IRecipeInput, Collection<ItemStack>, ItemStack> {
    public InvSlotProcessableGeneric(IInventorySlotHolder<?> base, String name, int count, IMachineRecipeManager<IRecipeInput, Collection<ItemStack>, ItemStack> recipeManager) {
        super(base, name, count, recipeManager);
    }

    @Override
    protected ItemStack getInput(ItemStack stack) { return stack; }

    @Override
    protected void setInput(ItemStack input) { put(input); }
}
