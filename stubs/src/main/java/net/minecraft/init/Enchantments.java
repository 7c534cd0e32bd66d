// Stand-in for Minecraft's Enchantments: the vanilla enchantments the mod uses, registered with Forge's enchantment registry.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Unlike Minecraft's own enchantment classes, every enchantment here keeps the base class's
 * enchanting cost per level, and sharpness does not also go on axes.
 */
public class Enchantments {
    /** SILK_TOUCH */
    public static final Enchantment field_185306_r = register("silk_touch", new Enchantment(Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.DIGGER, new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND}) {
        @Override
        protected boolean func_77326_a(Enchantment other) { return super.func_77326_a(other) && other != field_185308_t; }
    });
    /** FORTUNE */
    public static final Enchantment field_185308_t = register("fortune", new Enchantment(Enchantment.Rarity.RARE, EnumEnchantmentType.DIGGER, new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND}) {
        @Override
        public int func_77325_b() { return 3; }

        @Override
        protected boolean func_77326_a(Enchantment other) { return super.func_77326_a(other) && other != field_185306_r; }
    });

    /** LOOTING */
    public static final Enchantment field_185304_p = register("looting", weapon(Enchantment.Rarity.RARE, 3));
    /** SHARPNESS */
    public static final Enchantment field_185302_k = register("sharpness", weapon(Enchantment.Rarity.COMMON, 5));
    /** KNOCKBACK */
    public static final Enchantment field_180313_o = register("knockback", weapon(Enchantment.Rarity.UNCOMMON, 2));
    /** FIRE_ASPECT */
    public static final Enchantment field_77334_n = register("fire_aspect", weapon(Enchantment.Rarity.RARE, 2));

    private static Enchantment weapon(Enchantment.Rarity rarity, int maxLevel) {
        return new Enchantment(rarity, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND}) {
            @Override
            public int func_77325_b() { return maxLevel; }
        };
    }

    private static Enchantment register(String name, Enchantment enchantment) {
        enchantment.setRegistryName("minecraft", name);
        ForgeRegistries.ENCHANTMENTS.register(enchantment);
        return enchantment;
    }
}
