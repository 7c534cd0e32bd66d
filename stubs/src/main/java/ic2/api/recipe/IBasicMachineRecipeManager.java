// Stand-in for IC2's IBasicMachineRecipeManager: the recipes of a machine taking one item input and giving item outputs (the compressor, the ore washing plant).
package ic2.api.recipe;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public interface IBasicMachineRecipeManager extends IMachineRecipeManager<IRecipeInput, Collection<ItemStack>, ItemStack> {
    default boolean addRecipe(IRecipeInput input, NBTTagCompound metadata, boolean replace, ItemStack... outputs) {
        return addRecipe(input, Arrays.asList(outputs), metadata, replace);
    }
}
