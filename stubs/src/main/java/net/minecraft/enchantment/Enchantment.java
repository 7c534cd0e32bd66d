// Stand-in for Minecraft's Enchantment: a kind of enchantment, its levels and rules, and its number in Forge's enchantment registry.
package net.minecraft.enchantment;

import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    private final Rarity rarity;
    /** type */
    public EnumEnchantmentType field_77351_y;
    private final EntityEquipmentSlot[] applicableEquipmentTypes;

    protected Enchantment(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] slots) {
        this.rarity = rarity;
        this.field_77351_y = type;
        this.applicableEquipmentTypes = slots;
    }

    /** getEnchantmentByID: by its number in the registry, or null. */
    public static Enchantment func_185262_c(int id) {
        Enchantments.class.getName();
        int i = 0;
        for (Enchantment e : ForgeRegistries.ENCHANTMENTS.getValuesCollection()) if (i++ == id) return e;
        return null;
    }

    /** getEnchantmentID: its number in the registry, or -1 when it is not registered. */
    public static int func_185258_b(Enchantment enchantment) {
        Enchantments.class.getName();
        int i = 0;
        for (Enchantment e : ForgeRegistries.ENCHANTMENTS.getValuesCollection()) {
            if (e == enchantment) return i;
            i++;
        }
        return -1;
    }

    /** getMaxLevel */
    public int func_77325_b() { return 1; }

    /** getMinEnchantability */
    public int func_77321_a(int level) { return 1 + level * 10; }

    /** getMaxEnchantability */
    public int func_77317_b(int level) { return func_77321_a(level) + 5; }

    /** isCompatibleWith: neither refuses the other. */
    public final boolean func_191560_c(Enchantment other) { return func_77326_a(other) && other.func_77326_a(this); }

    /** canApplyTogether */
    protected boolean func_77326_a(Enchantment other) { return this != other; }

    /** getName */
    public String func_77320_a() { return "enchantment." + getRegistryName().func_110623_a(); }

    /** canApply */
    public boolean func_92089_a(ItemStack stack) { return true; }

    /** Forge: whether the enchanting table may put it on the stack. */
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return func_92089_a(stack); }

    /** Forge: whether enchanted books may carry it. */
    public boolean isAllowedOnBooks() { return true; }

    public enum Rarity {
        COMMON, UNCOMMON, RARE, VERY_RARE
    }
}
