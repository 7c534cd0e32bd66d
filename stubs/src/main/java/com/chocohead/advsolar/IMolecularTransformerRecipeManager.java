// Stand-in for Advanced Solar Panels' molecular transformer recipe API: its recipe manager and a recipe's input (an item input and the EU the job takes).
package com.chocohead.advsolar;

import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;
import net.minecraft.item.ItemStack;

public interface IMolecularTransformerRecipeManager extends IMachineRecipeManager<IMolecularTransformerRecipeManager.Input, ItemStack, ItemStack> {
    IMolecularTransformerRecipeManager RECIPES = new MolecularTransformerRecipeManager();

    final class Input {
        public final IRecipeInput input;
        public final int totalEU;

        public Input(IRecipeInput input, int totalEU) {
            this.input = input;
            this.totalEU = totalEU;
        }
    }
}
