// Stand-in for IC2's Recipes: where IC2 keeps its recipe input factory and machine recipe managers (IC2 sets the managers at its start).
package ic2.api.recipe;

import ic2.core.recipe.RecipeInputItemStack;

public class Recipes {
    public static IRecipeInputFactory inputFactory = RecipeInputItemStack::new;
    public static IBasicMachineRecipeManager compressor;
    public static IBasicMachineRecipeManager oreWashing;
}
