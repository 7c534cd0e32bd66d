// Stand-in for Forge's Fluid: a named fluid with its temperature.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class Fluid {
    protected final String fluidName;
    protected int temperature = 300;
    protected Block block;

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) { this.fluidName = fluidName; }

    public String getName() { return fluidName; }

    public String getUnlocalizedName() { return "fluid." + fluidName; }

    public int getTemperature() { return temperature; }

    public Fluid setTemperature(int temperature) {
        this.temperature = temperature;
        return this;
    }

    public Block getBlock() { return block; }

    public Fluid setBlock(Block block) {
        this.block = block;
        return this;
    }

    @Override
    public String toString() { return "Fluid{" + fluidName + "}"; }
}
