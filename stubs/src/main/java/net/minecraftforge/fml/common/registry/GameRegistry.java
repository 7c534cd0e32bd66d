// Stand-in for FML's GameRegistry: tile entity ids.
package net.minecraftforge.fml.common.registry;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    public static void registerTileEntity(Class<? extends TileEntity> clazz, String key) {
        TileEntity.func_190560_a(key, clazz);
    }

    public static void registerTileEntity(Class<? extends TileEntity> clazz, ResourceLocation key) {
        TileEntity.func_190560_a(key.toString(), clazz);
    }
}
