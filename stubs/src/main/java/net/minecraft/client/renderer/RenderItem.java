// Stand-in for Minecraft's RenderItem: draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * Both calls draw nothing, unlike Minecraft.
 */
public class RenderItem {
    /** renderItemAndEffectIntoGUI */
    public void func_184391_a(EntityLivingBase entity, ItemStack stack, int x, int y) { }

    /** renderItemOverlayIntoGUI */
    public void func_180453_a(FontRenderer fr, ItemStack stack, int x, int y, String text) { }
}
