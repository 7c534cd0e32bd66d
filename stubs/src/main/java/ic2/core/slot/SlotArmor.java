// Stand-in for IC2's SlotArmor: a container slot showing one of the player's armour places; it takes one piece of armour for that place.
package ic2.core.slot;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotArmor extends Slot {
    private final EntityEquipmentSlot armorType;

    public SlotArmor(InventoryPlayer inventory, EntityEquipmentSlot armorType, int x, int y) {
        super(inventory, 36 + armorType.func_188454_b(), x, y);
        this.armorType = armorType;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b().isValidArmor(stack, armorType, ((InventoryPlayer) field_75224_c).field_70458_d);
    }

    @Override
    public int func_75219_a() { return 1; }
}
