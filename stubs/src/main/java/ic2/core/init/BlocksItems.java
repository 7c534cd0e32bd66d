// Stand-in for IC2's BlocksItems: registers an item under its name with Forge's item registry.
package ic2.core.init;

import ic2.core.item.ItemFluidCell;
import ic2.core.item.ItemMulti;
import ic2.core.item.type.CraftingResourceType;
import ic2.core.item.type.DustResourceType;
import ic2.core.item.type.OreResourceType;
import ic2.core.item.type.PlateResourceType;
import ic2.core.item.upgrade.ItemUpgradeModule;
import ic2.core.ref.FluidName;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class BlocksItems {
    private BlocksItems() { }

    /** IC2's own fluids and the items of it the mod uses, made once at IC2's start. */
    public static void init() {
        FluidName.values();
        registerItem(new ItemUpgradeModule(), new ResourceLocation("ic2", "upgrade"));
        registerItem(new ItemMulti<>(null, CraftingResourceType.class), new ResourceLocation("ic2", "crafting"));
        registerItem(new ItemFluidCell(), new ResourceLocation("ic2", "fluid_cell"));
        registerItem(new ItemMulti<>(null, PlateResourceType.class), new ResourceLocation("ic2", "plate"));
        registerItem(new ItemMulti<>(null, OreResourceType.class), new ResourceLocation("ic2", "crushed"));
        registerItem(new ItemMulti<>(null, OreResourceType.class), new ResourceLocation("ic2", "purified"));
        registerItem(new ItemMulti<>(null, DustResourceType.class), new ResourceLocation("ic2", "dust"));
    }

    public static <T extends Item> T registerItem(T item, ResourceLocation name) {
        item.setRegistryName(name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
