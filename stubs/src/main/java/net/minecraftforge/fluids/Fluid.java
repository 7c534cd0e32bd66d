// Stand-in for Forge's Fluid: a named fluid.
package net.minecraftforge.fluids;

import net.minecraft.util.ResourceLocation;

public class Fluid {
    protected final String fluidName;

    /**
     * Unlike Forge, the still and flowing textures are ignored.
     */
    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) { this.fluidName = fluidName; }

    public String getName() { return fluidName; }

    public String getUnlocalizedName() { return "fluid." + fluidName; }

    @Override
    public String toString() { return "Fluid{" + fluidName + "}"; }
}
