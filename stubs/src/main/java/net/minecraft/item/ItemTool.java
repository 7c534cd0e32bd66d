// Stand-in for Minecraft's ItemTool: a tool item with its mining speed.
package net.minecraft.item;

public class ItemTool extends Item {
    /** efficiency */
    protected float field_77864_a = 4.0F;

    public ItemTool() { func_77625_d(1); }
}
