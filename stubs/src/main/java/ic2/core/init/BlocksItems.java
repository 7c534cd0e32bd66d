// Stand-in for IC2's BlocksItems: registers an item under its name with Forge's item registry.
package ic2.core.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class BlocksItems {
    private BlocksItems() { }

    public static <T extends Item> T registerItem(T item, ResourceLocation name) {
        item.setRegistryName(name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
