// Stand-in for AE2's Api: its items and blocks, its registries (network keys, player ids, wireless terminals) and storage channels.
package appeng.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import appeng.api.definitions.IBlockDefinition;
import appeng.api.definitions.IItemDefinition;
import appeng.api.features.ILocatable;
import appeng.api.features.IWirelessTermHandler;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.channels.IItemStorageChannel;
import appeng.block.AEBaseTileBlock;
import appeng.tile.misc.TileInterface;
import appeng.tile.misc.TileSecurityStation;
import appeng.tile.networking.TileEnergyCell;
import appeng.tile.networking.TileWireless;
import appeng.tile.storage.TileDrive;
import com.mojang.authlib.GameProfile;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

public final class Api {
    public static final Api INSTANCE = new Api();
    private static final String ID = "appliedenergistics2";

    private final Definitions definitions = new Definitions();
    private final Registries registries = new Registries();
    private final Storage storage = new Storage();

    public Definitions definitions() { return definitions; }

    public Registries registries() { return registries; }

    public Storage storage() { return storage; }

    public static final class Definitions {
        private final Materials materials = new Materials();
        private final Blocks blocks = new Blocks();

        public Materials materials() { return materials; }

        public Blocks blocks() { return blocks; }
    }

    /** The upgrade cards: one item, a damage value each. */
    public static final class Materials {
        /**
         * Items and blocks are registered with Forge as soon as the API instance is first touched,
         * not during the registry events that AE2 uses.
         */
        private final Item material = register(new Item().func_77627_a(true), "material");
        private final IItemDefinition cardCapacity = card(0);
        private final IItemDefinition cardRedstone = card(1);
        private final IItemDefinition cardCrafting = card(2);
        private final IItemDefinition cardFuzzy = card(3);
        private final IItemDefinition cardSpeed = card(4);
        private final IItemDefinition cardInverter = card(5);

        private IItemDefinition card(int damage) {
            return new IItemDefinition() {
                @Override
                public Optional<ItemStack> maybeStack(int stackSize) { return Optional.of(new ItemStack(material, stackSize, damage)); }

                @Override
                public boolean isSameAs(ItemStack stack) { return !stack.func_190926_b() && stack.func_77973_b() == material && stack.func_77960_j() == damage; }
            };
        }

        public IItemDefinition cardCapacity() { return cardCapacity; }

        public IItemDefinition cardRedstone() { return cardRedstone; }

        public IItemDefinition cardCrafting() { return cardCrafting; }

        public IItemDefinition cardFuzzy() { return cardFuzzy; }

        public IItemDefinition cardSpeed() { return cardSpeed; }

        public IItemDefinition cardInverter() { return cardInverter; }
    }

    /** The network blocks, each with its item. */
    public static final class Blocks {
        private final IBlockDefinition energyCell = block("energy_cell", TileEnergyCell::new, TileEnergyCell.class);
        private final IBlockDefinition wirelessAccessPoint = block("wireless_access_point", TileWireless::new, TileWireless.class);
        private final IBlockDefinition securityStation = block("security_station", TileSecurityStation::new, TileSecurityStation.class);
        private final IBlockDefinition drive = block("drive", TileDrive::new, TileDrive.class);
        private final IBlockDefinition iface = block("interface", TileInterface::new, TileInterface.class);

        private static IBlockDefinition block(String name, Supplier<TileEntity> tile, Class<? extends TileEntity> tileClass) {
            Block block = new AEBaseTileBlock(tile);
            block.setRegistryName(ID, name);
            block.func_149663_c(ID + "." + name);
            ForgeRegistries.BLOCKS.register(block);
            Item item = register(new ItemBlock(block), name);
            GameRegistry.registerTileEntity(tileClass, ID + ":" + name);
            return new IBlockDefinition() {
                @Override
                public Optional<Block> maybeBlock() { return Optional.of(block); }

                @Override
                public Optional<ItemStack> maybeStack(int stackSize) { return Optional.of(new ItemStack(item, stackSize)); }

                @Override
                public boolean isSameAs(ItemStack stack) { return !stack.func_190926_b() && stack.func_77973_b() == item; }
            };
        }

        public IBlockDefinition energyCell() { return energyCell; }

        public IBlockDefinition wirelessAccessPoint() { return wirelessAccessPoint; }

        public IBlockDefinition securityStation() { return securityStation; }

        public IBlockDefinition drive() { return drive; }

        public IBlockDefinition iface() { return iface; }
    }

    private static Item register(Item item, String name) {
        item.setRegistryName(ID, name);
        item.func_77655_b(ID + "." + name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }

    public static final class Registries {
        private final Locatable locatable = new Locatable();
        private final Players players = new Players();
        private final Wireless wireless = new Wireless();

        public Locatable locatable() { return locatable; }

        public Players players() { return players; }

        public Wireless wireless() { return wireless; }
    }

    /** Things found by serial number: the security stations by their network key. */
    public static final class Locatable {
        private final Map<Long, ILocatable> set = new HashMap<>();

        public void register(ILocatable locatable) { set.put(locatable.getLocatableSerial(), locatable); }

        public void unregister(ILocatable locatable) { set.remove(locatable.getLocatableSerial(), locatable); }

        public ILocatable getLocatableBy(long serial) { return set.get(serial); }
    }

    /** AE2's own player ids, given out in turn from 1. */
    public static final class Players {
        private final Map<UUID, Integer> ids = new HashMap<>();

        /**
         * Ids live only in this in-memory map, so each run hands them out again from 1; AE2 keeps
         * the mapping from player to id saved with the world.
         */
        public int getID(GameProfile profile) {
            if (profile == null || profile.getId() == null) return -1;
            return ids.computeIfAbsent(profile.getId(), id -> ids.size() + 1);
        }
    }

    /** The handlers of items that work as wireless terminals. */
    public static final class Wireless {
        private final List<IWirelessTermHandler> handlers = new ArrayList<>();

        public void registerWirelessHandler(IWirelessTermHandler handler) {
            if (handler != null && !handlers.contains(handler)) handlers.add(handler);
        }

        public IWirelessTermHandler getWirelessTerminalHandler(ItemStack is) {
            if (is.func_190926_b()) return null;
            for (IWirelessTermHandler h : handlers) if (h.canHandle(is)) return h;
            return null;
        }
    }

    public static final class Storage {
        private final IItemStorageChannel items = new IItemStorageChannel() { };

        @SuppressWarnings("unchecked")
        public <C extends IStorageChannel<?>> C getStorageChannel(Class<C> channel) {
            if (channel == IItemStorageChannel.class) return (C) items;
            throw new IllegalArgumentException("No storage channel " + channel);
        }
    }
}
