// Stand-in for IC2's IC2Items: IC2's items by name and variant, as stacks.
package ic2.api.item;

import ic2.core.ref.IMultiItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class IC2Items {
    private IC2Items() { }

    /** A stack of the item, of the variant when one is named; null when IC2 has no such item. */
    public static ItemStack getItem(String name, String variant) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("ic2", name));
        if (item == null) return null;
        if (variant == null) return new ItemStack(item);
        return item instanceof IMultiItem ? ((IMultiItem<?>) item).getItemStack(variant) : null;
    }
}
