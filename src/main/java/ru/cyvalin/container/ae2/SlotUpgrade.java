/*
 * Limits upgrade slots on a wireless bus to one card each, accepting a card only while the tile
 * reports fewer of that upgrade type installed than the bus allows.
 */
package ru.cyvalin.container.ae2;

import appeng.api.config.Upgrades;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import ru.cyvalin.tileentities.ae2.TileWirelessBusBase;

public class SlotUpgrade extends SlotItemHandler {

    private final TileWirelessBusBase tile;

    public SlotUpgrade(TileWirelessBusBase tile, IItemHandler handler,
                       int index, int x, int y) {
        super(handler, index, x, y);
        this.tile = tile;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Items with no upgrade type are rejected; e.g. with two installed and a maximum of two, a
        // third card is refused.
        Upgrades type = TileWirelessBusBase.typeOf(stack);
        if (type == null) return false;
        int have = tile.getInstalledUpgrades(type);
        int max = tile.getMaxUpgradesForBus(type);
        return have < max;
    }

    @Override
    public int func_75219_a() {
        return 1;
    }

    @Override
    public int func_178170_b(ItemStack stack) {
        return 1;
    }
}
