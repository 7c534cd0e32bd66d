// Stand-in for Minecraft's ScaledResolution: the GUI scale of the display.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaleFactor;

    public ScaledResolution(Minecraft mc) { this.scaleFactor = 2; }

    /** getScaleFactor */
    public int func_78325_e() { return scaleFactor; }
}
