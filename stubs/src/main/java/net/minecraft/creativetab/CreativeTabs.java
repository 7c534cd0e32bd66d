// Stand-in for Minecraft's CreativeTabs: a named tab with an icon and the items listed in it; every tab made is listed.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class CreativeTabs {
    /** CREATIVE_TAB_ARRAY */
    public static final List<CreativeTabs> field_78032_a = new ArrayList<>();
    /** SEARCH */
    public static final CreativeTabs field_78027_g = new CreativeTabs("search") {
        @Override
        public ItemStack func_78016_d() { return ItemStack.field_190927_a; }
    };
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
        field_78032_a.add(this);
    }

    /** getTabLabel */
    public String func_78013_b() { return label; }

    /** displayAllRelevantItems: what every registered item lists for this tab */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) item.func_150895_a(this, items);
    }

    /** getTabIconItem */
    public abstract ItemStack func_78016_d();
}
