// Stand-in for Minecraft's Items: the vanilla items the host's and the mod's recipes use.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    /** IRON_INGOT */
    public static final Item field_151042_j = named(new Item(), "iron_ingot");
    /** GOLD_INGOT */
    public static final Item field_151043_k = named(new Item(), "gold_ingot");
    /** DIAMOND */
    public static final Item field_151045_i = named(new Item(), "diamond");
    /** REDSTONE */
    public static final Item field_151137_ax = named(new Item(), "redstone");
    /** ENDER_PEARL */
    public static final Item field_151079_bi = named(new Item(), "ender_pearl");
    /** LEATHER */
    public static final Item field_151116_aA = named(new Item(), "leather");
    /** WHEAT */
    public static final Item field_151015_O = named(new Item(), "wheat");

    private static Item named(Item item, String name) {
        item.setRegistryName("minecraft", name);
        ForgeRegistries.ITEMS.register(item);
        return item.func_77655_b(name);
    }
}
