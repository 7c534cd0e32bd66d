// Stand-in for Minecraft's EnumEnchantmentType: the kind of item an enchantment is meant for.
package net.minecraft.enchantment;

import net.minecraft.item.Item;
import net.minecraft.item.ItemTool;

public enum EnumEnchantmentType {
    DIGGER {
        @Override
        public boolean func_77557_a(Item item) { return item instanceof ItemTool; }
    },
    WEAPON {
        /** The host has no swords of its own. */
        @Override
        public boolean func_77557_a(Item item) { return false; }
    };

    /** canEnchantItem */
    public abstract boolean func_77557_a(Item item);
}
