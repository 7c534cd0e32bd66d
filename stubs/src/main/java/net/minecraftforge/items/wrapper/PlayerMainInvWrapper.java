// Stand-in for Forge's PlayerMainInvWrapper: the 36 main slots of a player's inventory as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class PlayerMainInvWrapper implements IItemHandlerModifiable {
    private final InventoryPlayer inventoryPlayer;

    public PlayerMainInvWrapper(InventoryPlayer inv) { this.inventoryPlayer = inv; }

    @Override
    public int getSlots() { return inventoryPlayer.field_70462_a.size(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return inventoryPlayer.field_70462_a.get(slot); }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) { inventoryPlayer.field_70462_a.set(slot, stack); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack existing = getStackInSlot(slot);
        int limit = Math.min(getSlotLimit(slot), stack.func_77976_d());
        if (!existing.func_190926_b()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, existing)) return stack;
            limit -= existing.func_190916_E();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.func_190916_E());
        // Forge marks the inventory dirty after real changes and, once an insert moves items,
        // plays the slot's pickup animation on the client or syncs the open container on the
        // server; this stub does none of it.
        if (!simulate) {
            if (existing.func_190926_b()) setStackInSlot(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
            else existing.func_190917_f(moved);
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = getStackInSlot(slot);
        if (amount <= 0 || existing.func_190926_b()) return ItemStack.field_190927_a;
        int n = Math.min(amount, existing.func_190916_E());
        ItemStack out = ItemHandlerHelper.copyStackWithSize(existing, n);
        if (!simulate) existing.func_190918_g(n);
        return out;
    }

    @Override
    public int getSlotLimit(int slot) { return inventoryPlayer.func_70297_j_(); }
}
