/*
 * Server-side defaults. Only recipe setup does any work; the client subclass overrides the rest.
 */
package ru.cyvalin.proxy;

import ru.cyvalin.general.RecipesWI;

public class CommonPlatform {
    public void preInit() { }
    public void initRecipes() { new RecipesWI(); }

    public void registerSpecialRenderers() { } // закладка для клиента
}
