// Stand-in for Minecraft's TileEntitySpecialRenderer: draws a kind of tile entity in the world, through the client's font.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.tileentity.TileEntity;

public abstract class TileEntitySpecialRenderer<T extends TileEntity> {
    /** render */
    public void func_192841_a(T te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) { }

    /** getFontRenderer */
    protected FontRenderer func_147498_b() { return Minecraft.func_71410_x().field_71466_p; }
}
