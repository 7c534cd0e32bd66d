// Stand-in for IC2's ITeBlock: one kind of tile block, its tile class and properties.
package ic2.core.block;

import java.util.Set;

import ic2.core.block.state.IIdProvider;
import ic2.core.ref.TeBlock;
import net.minecraft.item.EnumRarity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

public interface ITeBlock extends IIdProvider {
    ResourceLocation getIdentifier();

    boolean hasItem();

    Class<? extends TileEntityBlock> getTeClass();

    boolean hasActive();

    Set<EnumFacing> getSupportedFacings();

    float getHardness();

    float getExplosionResistance();

    TeBlock.HarvestTool getHarvestTool();

    TeBlock.DefaultDrop getDefaultDrop();

    EnumRarity getRarity();

    boolean allowWrenchRotating();

    TileEntityBlock getDummyTe();
}
