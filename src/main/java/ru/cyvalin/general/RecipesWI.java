package ru.cyvalin.general;

/**
 * Crafting recipes of the mod's blocks and items, added when the proxy calls initRecipes.
 */
public class RecipesWI {
    public RecipesWI() {
    }
}
