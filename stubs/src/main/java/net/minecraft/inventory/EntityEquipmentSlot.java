// Stand-in for Minecraft's EntityEquipmentSlot: the hands and the four armour places, each armour place with its index among them (feet 0 to head 3).
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EntityEquipmentSlot(int index) { this.index = index; }

    /** getIndex */
    public int func_188454_b() { return index; }
}
