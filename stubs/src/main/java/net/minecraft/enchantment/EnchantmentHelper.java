// Stand-in for Minecraft's EnchantmentHelper: a stack's enchantments, kept in its NBT list "ench" of {id, lvl}.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    /** getEnchantmentLevel */
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        Integer level = func_82781_a(stack).get(enchantment);
        return level == null ? 0 : level;
    }

    /** getEnchantments, in the order they are stored */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        // Reads "ench" for every item; Minecraft reads an enchanted book's stored enchantments
        // instead.
        NBTTagList list = stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            Enchantment enchantment = Enchantment.func_185262_c(entry.func_74765_d("id"));
            if (enchantment != null) map.put(enchantment, (int) entry.func_74765_d("lvl"));
        }
        return map;
    }

    /** setEnchantments: replaces the list; an empty map takes it away. */
    public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
            if (e.getKey() == null) continue;
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74777_a("id", (short) Enchantment.func_185258_b(e.getKey()));
            entry.func_74777_a("lvl", (short) (int) e.getValue());
            list.func_74742_a(entry);
        }
        if (list.func_74745_c() == 0) {
            if (stack.func_77942_o()) stack.func_77978_p().func_82580_o("ench");
            return;
        }
        if (stack.func_77978_p() == null) stack.func_77982_d(new NBTTagCompound());
        // Enchanted books also get "ench" here, where Minecraft adds to their stored enchantments.
        stack.func_77978_p().func_74782_a("ench", list);
    }
}
