// Stand-in for Minecraft's Container: the slots a screen shows, with clicks, shift-moves and change detection.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public abstract class Container {
    /** inventoryItemStacks */
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    /** inventorySlots */
    public List<Slot> field_75151_b = new ArrayList<>();
    /** windowId */
    public int field_75152_c;
    /** listeners */
    protected List<IContainerListener> field_75149_d = new ArrayList<>();

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    /** detectAndSendChanges */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            if (!ItemStack.func_77989_b(field_75153_a.get(i), now)) {
                ItemStack copy = now.func_190926_b() ? ItemStack.field_190927_a : now.func_77946_l();
                field_75153_a.set(i, copy);
                for (IContainerListener l : field_75149_d) l.func_71111_a(this, i, copy);
            }
        }
    }

    /** getSlot */
    public Slot func_75139_a(int id) { return field_75151_b.get(id); }

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** transferStackInSlot: shift-click; nothing moves unless a container says how. */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        return slot != null ? slot.func_75211_c() : ItemStack.field_190927_a;
    }

    /** canMergeSlot */
    public boolean func_94530_a(ItemStack stack, Slot slot) { return true; }

    /** slotClick */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        // Unlike Minecraft, a QUICK_CRAFT click, which drags a stack across slots, does nothing
        // here and returns the empty stack.
        InventoryPlayer inv = player.field_71071_by;
        ItemStack result = ItemStack.field_190927_a;
        if (clickType == ClickType.QUICK_MOVE) {
            if (slotId < 0) return ItemStack.field_190927_a;
            Slot slot = field_75151_b.get(slotId);
            if (slot == null || !slot.func_82869_a(player)) return ItemStack.field_190927_a;
            for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), moved);
                 moved = func_82846_b(player, slotId)) {
                result = moved.func_77946_l();
            }
        } else if (clickType == ClickType.PICKUP) {
            if (slotId == -999) {
                if (!inv.func_70445_o().func_190926_b()) {
                    player.func_71019_a(dragType == 0 ? inv.func_70445_o() : inv.func_70445_o().func_77979_a(1), true);
                    if (dragType == 0) inv.func_70437_b(ItemStack.field_190927_a);
                }
                return ItemStack.field_190927_a;
            }
            if (slotId < 0) return ItemStack.field_190927_a;
            Slot slot = field_75151_b.get(slotId);
            if (slot == null) return ItemStack.field_190927_a;
            ItemStack inSlot = slot.func_75211_c();
            ItemStack held = inv.func_70445_o();
            if (!inSlot.func_190926_b()) result = inSlot.func_77946_l();
            if (inSlot.func_190926_b()) {
                if (!held.func_190926_b() && slot.func_75214_a(held)) {
                    int n = dragType == 0 ? held.func_190916_E() : 1;
                    n = Math.min(n, slot.func_178170_b(held));
                    slot.func_75215_d(held.func_77979_a(n));
                }
            } else if (slot.func_82869_a(player)) {
                if (held.func_190926_b()) {
                    int n = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                    inv.func_70437_b(slot.func_75209_a(n));
                    if (slot.func_75211_c().func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
                    slot.func_190901_a(player, inv.func_70445_o());
                } else if (slot.func_75214_a(held)) {
                    if (inSlot.func_77969_a(held) && ItemStack.func_77970_a(inSlot, held)) {
                        int n = dragType == 0 ? held.func_190916_E() : 1;
                        n = Math.min(n, Math.min(slot.func_178170_b(held), held.func_77976_d()) - inSlot.func_190916_E());
                        if (n > 0) {
                            held.func_190918_g(n);
                            inSlot.func_190917_f(n);
                        }
                    } else if (held.func_190916_E() <= slot.func_178170_b(held)) {
                        slot.func_75215_d(held);
                        inv.func_70437_b(inSlot);
                    }
                } else if (held.func_77969_a(inSlot) && ItemStack.func_77970_a(inSlot, held)) {
                    int n = inSlot.func_190916_E();
                    if (n + held.func_190916_E() <= held.func_77976_d()) {
                        held.func_190917_f(n);
                        slot.func_75209_a(n);
                        if (slot.func_75211_c().func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
                        slot.func_190901_a(player, inv.func_70445_o());
                    }
                }
            }
            slot.func_75218_e();
        } else if (clickType == ClickType.SWAP && dragType >= 0 && dragType < 9) {
            Slot slot = field_75151_b.get(slotId);
            ItemStack hotbar = inv.func_70301_a(dragType);
            ItemStack inSlot = slot.func_75211_c();
            if (hotbar.func_190926_b() && inSlot.func_190926_b()) return ItemStack.field_190927_a;
            if (!hotbar.func_190926_b() && !slot.func_75214_a(hotbar)) return ItemStack.field_190927_a;
            if (!inSlot.func_190926_b() && !slot.func_82869_a(player)) return ItemStack.field_190927_a;
            // Unlike Minecraft, which puts in only as much of the hotbar stack as the slot's limit
            // allows, this stub moves the whole stack into the slot.
            inv.func_70299_a(dragType, inSlot);
            slot.func_75215_d(hotbar);
            if (!inSlot.func_190926_b()) slot.func_190901_a(player, inSlot);
        } else if (clickType == ClickType.CLONE && player.field_71075_bZ.field_75098_d && inv.func_70445_o().func_190926_b() && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot != null && slot.func_75216_d()) {
                ItemStack copy = slot.func_75211_c().func_77946_l();
                copy.func_190920_e(copy.func_77976_d());
                inv.func_70437_b(copy);
            }
        } else if (clickType == ClickType.THROW && inv.func_70445_o().func_190926_b() && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot != null && slot.func_75216_d() && slot.func_82869_a(player)) {
                ItemStack dropped = slot.func_75209_a(dragType == 0 ? 1 : slot.func_75211_c().func_190916_E());
                slot.func_190901_a(player, dropped);
                player.func_71019_a(dropped, true);
            }
        } else if (clickType == ClickType.PICKUP_ALL && slotId >= 0) {
            Slot clicked = field_75151_b.get(slotId);
            ItemStack held = inv.func_70445_o();
            if (!held.func_190926_b() && (clicked == null || !clicked.func_75216_d() || !clicked.func_82869_a(player))) {
                // Minecraft makes two passes, skipping full stacks on the first, and goes
                // backwards when dragType is not 0; this stub makes one forward pass.
                for (Slot slot : field_75151_b) {
                    if (held.func_190916_E() >= held.func_77976_d()) break;
                    ItemStack s = slot.func_75211_c();
                    if (slot.func_75216_d() && s.func_77969_a(held) && ItemStack.func_77970_a(s, held) && slot.func_82869_a(player)
                            && func_94530_a(held, slot)) {
                        int n = Math.min(held.func_77976_d() - held.func_190916_E(), s.func_190916_E());
                        ItemStack taken = slot.func_75209_a(n);
                        held.func_190917_f(n);
                        slot.func_190901_a(player, taken);
                    }
                }
            }
            func_75142_b();
        }
        return result;
    }

    /** onContainerClosed: what the cursor holds goes back to the player. */
    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (!inv.func_70445_o().func_190926_b()) {
            player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(ItemStack.field_190927_a);
        }
    }

    /** onCraftMatrixChanged */
    public void func_75130_a(IInventory inventory) { func_75142_b(); }

    /** putStackInSlot */
    public void func_75141_a(int slotId, ItemStack stack) { func_75139_a(slotId).func_75215_d(stack); }

    /** clearContainer: gives the inventory's stacks back to the player. */
    protected void func_193327_a(EntityPlayer player, World world, IInventory inventory) {
        // Minecraft drops everything when the player is dead or has disconnected; this stub always
        // tries the inventory first and drops only what is left.
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70304_b(i);
            if (!stack.func_190926_b() && !player.field_71071_by.func_70441_a(stack)) player.func_71019_a(stack, false);
        }
    }

    /** mergeItemStack: fills equal stacks in the range, then the first empty valid slot. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77985_e()) {
            for (int i = reverse ? end - 1 : start; !stack.func_190926_b() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                ItemStack s = slot.func_75211_c();
                if (!s.func_190926_b() && s.func_77973_b() == stack.func_77973_b()
                        && (!stack.func_77973_b().func_77614_k() || stack.func_77960_j() == s.func_77960_j())
                        && ItemStack.func_77970_a(stack, s)) {
                    int max = Math.min(slot.func_75219_a(), stack.func_77976_d());
                    int total = s.func_190916_E() + stack.func_190916_E();
                    if (total <= max) {
                        stack.func_190920_e(0);
                        s.func_190920_e(total);
                        slot.func_75218_e();
                        moved = true;
                    } else if (s.func_190916_E() < max) {
                        stack.func_190918_g(max - s.func_190916_E());
                        s.func_190920_e(max);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.func_190926_b()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_75219_a())));
                    slot.func_75218_e();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
