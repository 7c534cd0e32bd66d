/*
 * Builds the screen for a wireless bus tile: nine ghost filter slots, the player's 36 slots and
 * four upgrade slots, added in that order so container indices 0–8, 9–44 and 45–48 stay fixed for
 * the click and shift-click code. Clicks on a filter slot never move items; they copy the held
 * stack as a one-item filter or clear it. Shift-clicks move real items between the player's grid,
 * hotbar and upgrade slots.
 */
package ru.cyvalin.container.ae2;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import ru.cyvalin.tileentities.ae2.TileWirelessBusBase;

/**
 * Ghost-filter item container. Layout:
 * <ul>
 *   <li>slots 0–8 ghost filter (x = 80;62,98;62,98;62,98, y = 40;22;58)</li>
 *   <li>player inventory: 9–35 (3 rows), 36–44 (hotbar)</li>
 *   <li>slots 45–48 upgrades (right side, x=187, y=8,26,44,62)</li>
 * </ul>
 */
public class ContainerWirelessBus extends Container {

    public static final int UPGRADE_X = 187;
    public static final int UPGRADE_Y0 = 8;

    /**
     * Entry i places filter slot i: slot 0 at the centre (80,40), 1 and 2 above and below it, then
     * left/right pairs in the middle, top and bottom rows.
     */
    public static final int[] FILTER_X = {80, 80, 80, 62, 98, 62, 98, 62, 98};
    public static final int[] FILTER_Y = {40, 22, 58, 40, 40, 22, 22, 58, 58};

    private final TileWirelessBusBase tile;

    public ContainerWirelessBus(IInventory playerInventory,
                                IItemHandler tileInventory,
                                TileWirelessBusBase tile) {
        this.tile = tile;
        // Ghost-filter slots.
        for (int i = 0; i < 9; i++) {
            // Filter slots read and write tileInventory; each slot asks the tile whether it is
            // usable.
            this.func_75146_a(new SlotGhostFilter(tile, tileInventory, i, FILTER_X[i], FILTER_Y[i]));
        }

        // Player inventory grid (3 rows × 9).
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 102 + row * 18));
            }
        }
        // Player hotbar.
        for (int col = 0; col < 9; col++) {
            this.func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 160));
        }

        // Upgrade slots (4, on the right).
        ItemStackHandler upgradeInventory = tile.getUpgradeInventory();
        // Fixed at four, matching the 45–49 span used by shift-click.
        for (int i = 0; i < 4; i++) {
            this.func_75146_a(
                    new SlotUpgrade(tile, upgradeInventory, i, UPGRADE_X, UPGRADE_Y0 + i * 18));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        // Usable while the bus still stands in its world and the player is within 8 blocks of it.
        BlockPos pos = tile.func_174877_v();
        return tile.func_145831_w().func_175625_s(pos) == tile
                && playerIn.func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        // Intercept ghost-filter slots (0–8).
        if (slotId >= 0 && slotId < 9) {
            Slot slot = this.field_75151_b.get(slotId);
            // A filter slot beyond the tile's available count ignores clicks.
            if (!slot.func_111238_b()) return ItemStack.field_190927_a;
            // Hotbar-key swaps and double-click collecting do nothing on a filter slot.
            if (clickType == ClickType.SWAP || clickType == ClickType.PICKUP_ALL) return ItemStack.field_190927_a;

            ItemStack held = player.field_71071_by.func_70445_o();
            if (held.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                // The held stack is copied and cut to one, so the cursor keeps all its items; e.g.
                // holding 64 leaves 64 held and a filter of 1.
                ItemStack ghost = held.func_77946_l();
                ghost.func_190920_e(1);
                slot.func_75215_d(ghost);
            }
            slot.func_75218_e();
            return ItemStack.field_190927_a;
        }
        // Every other slot gets the standard click handling.
        return super.func_184996_a(slotId, dragType, clickType, player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // No shift-clicking into ghost-filter span (0–8).
        if (index < 9) return ItemStack.field_190927_a;

        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return ItemStack.field_190927_a;

        ItemStack stack = slot.func_75211_c();
        result = stack.func_77946_l();

        // Indices follow the constructor: 9–35 main grid, 36–44 hotbar, 45–48 upgrades; merge end
        // bounds are exclusive, and upgrade slots merge into the player's span filling from its
        // end.
        if (index >= 45) {
            // Upgrade slot → player inventory
            if (!this.func_75135_a(stack, 9, 45, true)) return ItemStack.field_190927_a;
        } else if (TileWirelessBusBase.isUpgradeCard(stack)) {
            // Player / hotbar → upgrade slots
            if (!this.func_75135_a(stack, 45, 49, false)) return ItemStack.field_190927_a;
        } else if (index < 36) {
            // Player main inventory → hotbar
            if (!this.func_75135_a(stack, 36, 45, false)) return ItemStack.field_190927_a;
        } else {
            // Hotbar → player main inventory
            if (!this.func_75135_a(stack, 9, 36, false)) return ItemStack.field_190927_a;
        }

        // The merge shrinks stack in place, so an emptied slot is cleared and a partial one only
        // marked changed.
        if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
        else slot.func_75218_e();
        // An unchanged count means nothing moved, and returning empty ends the shift-click.
        if (stack.func_190916_E() == result.func_190916_E()) return ItemStack.field_190927_a;
        slot.func_190901_a(player, stack);
        return result;
    }
}
