// Stand-in for Minecraft's Items: the vanilla items the host's recipes use.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    /** IRON_INGOT */
    public static final Item field_151042_j = named(new Item(), "iron_ingot");
    /** WHEAT */
    public static final Item field_151015_O = named(new Item(), "wheat");

    private static Item named(Item item, String name) {
        item.setRegistryName("minecraft", name);
        ForgeRegistries.ITEMS.register(item);
        return item.func_77655_b(name);
    }
}
