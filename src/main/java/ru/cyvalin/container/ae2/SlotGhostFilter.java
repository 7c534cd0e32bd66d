package ru.cyvalin.container.ae2;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import ru.cyvalin.tileentities.ae2.TileWirelessBusBase;

/** Ghost-filter slot — holds only a one-item copy used as filter. Click sets/clears filter. */
public class SlotGhostFilter extends SlotItemHandler {

    private final TileWirelessBusBase tile;

    public SlotGhostFilter(TileWirelessBusBase tile, IItemHandler handler,
                           int index, int x, int y) {
        super(handler, index, x, y);
        this.tile = tile;
    }

    /**
     * Refusing every item keeps shift-click merges out. Filters are set only through the
     * container's click handler.
     */
    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false; // never accept real items
    }

    @Override
    public int func_75219_a() {
        return 1;
    }

    @Override
    public boolean func_82869_a(EntityPlayer player) {
        return false; // clicking is handled by ContainerWirelessBus.func_184996_a()
    }

    /**
     * Only the first availableSlots filters are usable. With 1, only slot 0, the centre, responds.
     */
    @Override
    public boolean func_111238_b() {
        return getSlotIndex() < tile.availableSlots();
    }
}
