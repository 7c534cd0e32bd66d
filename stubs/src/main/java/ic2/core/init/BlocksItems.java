// Stand-in for IC2's BlocksItems: registers an item under its name with Forge's item registry, and has it register its models on the client.
package ic2.core.init;

import ic2.core.item.ItemFluidCell;
import ic2.core.item.ItemMulti;
import ic2.core.item.type.CraftingResourceType;
import ic2.core.item.type.DustResourceType;
import ic2.core.item.type.OreResourceType;
import ic2.core.item.type.PlateResourceType;
import ic2.core.item.upgrade.ItemUpgradeModule;
import ic2.core.ref.FluidName;
import java.util.ArrayList;
import java.util.List;

import ic2.core.ref.IItemModelProvider;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class BlocksItems {
    private static final List<IItemModelProvider> MODEL_PROVIDERS = new ArrayList<>();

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
        MinecraftForge.EVENT_BUS.register(BlocksItems.class);
    }

    /** On the client, every item registered here that provides its models registers them. */
    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        for (IItemModelProvider item : MODEL_PROVIDERS) item.registerModels(null);
    }

    public static <T extends Item> T registerItem(T item, ResourceLocation name) {
        item.setRegistryName(name);
        ForgeRegistries.ITEMS.register(item);
        if (item instanceof IItemModelProvider) MODEL_PROVIDERS.add((IItemModelProvider) item);
        return item;
    }
}
