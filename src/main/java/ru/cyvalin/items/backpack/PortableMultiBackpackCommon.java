/*
 * Backpack item fixed to the COMMON tier: nine slots plus charger.
 */
package ru.cyvalin.items.backpack;

public class PortableMultiBackpackCommon extends PortableMultiBackpack {

    public PortableMultiBackpackCommon(String name) {
        super(name, BackpackType.COMMON);
    }

}
