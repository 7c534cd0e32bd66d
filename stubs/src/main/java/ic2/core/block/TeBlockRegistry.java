// Stand-in for IC2's TeBlockRegistry: tile-block enums by identifier, one block built for each.
package ic2.core.block;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public final class TeBlockRegistry {
    private static final Map<ResourceLocation, ITeBlock[]> TYPES = new LinkedHashMap<>();
    private static final Map<ResourceLocation, BlockTileEntity> BLOCKS = new LinkedHashMap<>();
    private static final Map<Class<? extends TileEntityBlock>, ITeBlock> BY_CLASS = new HashMap<>();

    private TeBlockRegistry() { }

    /** Adds every constant of a tile-block enum under one identifier. */
    public static <E extends Enum<E> & ITeBlock> void addAll(Class<E> enumClass, ResourceLocation identifier) {
        if (TYPES.containsKey(identifier)) throw new IllegalStateException("Duplicate tile-block identifier " + identifier);
        E[] constants = enumClass.getEnumConstants();
        TYPES.put(identifier, constants);
        for (E type : constants) {
            if (type.getTeClass() != null) BY_CLASS.put(type.getTeClass(), type);
        }
    }

    /** IC2: builds the block of each identifier added. */
    public static void buildBlocks() {
        for (Map.Entry<ResourceLocation, ITeBlock[]> e : TYPES.entrySet()) {
            BLOCKS.computeIfAbsent(e.getKey(), id -> new BlockTileEntity(id, e.getValue()));
        }
    }

    public static BlockTileEntity get(ResourceLocation identifier) { return BLOCKS.get(identifier); }

    /** The tile-block kind whose tile class this is. */
    public static ITeBlock get(Class<? extends TileEntityBlock> teClass) { return BY_CLASS.get(teClass); }

    public static Collection<BlockTileEntity> getBlocks() { return BLOCKS.values(); }
}
