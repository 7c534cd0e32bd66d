// Stand-in for IC2's IMachineRecipeManager: a machine's recipes, added and matched against an input.
package ic2.api.recipe;

import net.minecraft.nbt.NBTTagCompound;

public interface IMachineRecipeManager<RI, RO, I> {
    /** Adds a recipe; one whose input overlaps an existing recipe replaces it only when replace is set. */
    boolean addRecipe(RI input, RO output, NBTTagCompound metadata, boolean replace);

    /**
     * The result for the input, or null when no recipe matches. With acceptTest the amount is not
     * checked: only whether the input could ever be processed.
     */
    MachineRecipeResult<RI, RO, I> apply(I input, boolean acceptTest);
}
