// Stand-in for FML's ClientRegistry: the special renderer of each tile class, kept by the host.
package net.minecraftforge.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    private static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends TileEntity> void bindTileEntitySpecialRenderer(Class<T> tileClass, TileEntitySpecialRenderer<? super T> renderer) {
        RENDERERS.put(tileClass, renderer);
    }

    /** Host: the renderer bound to a tile class, or null. */
    public static TileEntitySpecialRenderer<?> getRenderer(Class<? extends TileEntity> tileClass) { return RENDERERS.get(tileClass); }
}
