// Stand-in for Forge's IModel: an unbaked model and the textures it needs.
package net.minecraftforge.client.model;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.util.ResourceLocation;

public interface IModel {
    default Collection<ResourceLocation> getTextures() { return Collections.emptyList(); }
}
