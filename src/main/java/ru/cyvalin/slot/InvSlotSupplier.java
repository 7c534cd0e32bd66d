/*
 * Wraps an IC2 slot so that whether it is enabled, whether items can be taken and whether items
 * are valid all follow a supplied boolean condition, which is evaluated again on every call.
 */
package ru.cyvalin.slot;

import ic2.core.block.invslot.InvSlot;
import ic2.core.slot.SlotInvSlot;

import java.util.function.BooleanSupplier;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InvSlotSupplier extends SlotInvSlot {

    /**
     * Queried on each check rather than cached, so the slot follows state changes at once.
     */
    private final BooleanSupplier supplier;

    public InvSlotSupplier(InvSlot invSlot, int index, int x, int y, BooleanSupplier supplier) {
        super(invSlot, index, x, y);
        this.supplier = supplier;
    }

    @Override
    public boolean func_111238_b() {
        return this.supplier.getAsBoolean();
    }

    public boolean func_82869_a(EntityPlayer player) {
        return this.func_111238_b();
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return super.func_75214_a(stack) && this.func_111238_b();
    }
}
