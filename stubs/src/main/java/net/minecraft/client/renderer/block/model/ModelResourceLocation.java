// Stand-in for Minecraft's ModelResourceLocation: the name of a model with its variant ("normal" when none is given).
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String location, String variant) {
        super(location);
        this.variant = variant == null ? "normal" : variant;
    }

    public ModelResourceLocation(ResourceLocation location, String variant) { this(location.toString(), variant); }

    @Override
    public String toString() { return super.toString() + "#" + variant; }
}
