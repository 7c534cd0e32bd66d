/*
 * Backpack item fixed to the NANO tier: eighteen slots plus charger.
 */
package ru.cyvalin.items.backpack;

public class PortableMultiBackpackNano extends PortableMultiBackpack {

    public PortableMultiBackpackNano(String name) {
        super(name, BackpackType.NANO);
    }

}
