// Stand-in for Minecraft's SlotCrafting: the result slot of a crafting grid; taking the result uses up one item of each grid slot.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class SlotCrafting extends Slot {
    private final InventoryCrafting craftMatrix;

    public SlotCrafting(EntityPlayer player, InventoryCrafting craftingInventory, IInventory inventory, int slotIndex, int x, int y) {
        super(inventory, slotIndex, x, y);
        this.craftMatrix = craftingInventory;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) { return false; }

    @Override
    public ItemStack func_190901_a(EntityPlayer thePlayer, ItemStack stack) {
        for (int i = 0; i < craftMatrix.func_70302_i_(); i++) {
            if (!craftMatrix.func_70301_a(i).func_190926_b()) craftMatrix.func_70298_a(i, 1);
        }
        return super.func_190901_a(thePlayer, stack);
    }
}
