// Stand-in for IC2's ArmorSlot: the four armour places in screen order, head first.
package ic2.core.slot;

import net.minecraft.inventory.EntityEquipmentSlot;

public final class ArmorSlot {
    private static final EntityEquipmentSlot[] ARMOR = { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET };

    private ArmorSlot() { }

    public static EntityEquipmentSlot get(int index) { return ARMOR[index]; }

    public static int getCount() { return ARMOR.length; }
}
