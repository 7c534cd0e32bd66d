package ru.cyvalin.general;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;

/**
 * The quantum cable's model. Its texture list is built on first use and dropped on a resource
 * reload, so the next use reads it again.
 */
public class CableModelWI implements IModel {

    private static final ResourceLocation TEXTURE = new ResourceLocation("cyvalin", "blocks/cable/quantum_cable");
    private Collection<ResourceLocation> textures;

    @Override
    public Collection<ResourceLocation> getTextures() {
        if (textures == null) {
            textures = Collections.singletonList(TEXTURE);
        }
        return textures;
    }

    public void onReload() {
        textures = null;
    }
}
