// Stand-in for AE2's IBlockDefinition: one of AE2's blocks, with its item.
package appeng.api.definitions;

import java.util.Optional;

import net.minecraft.block.Block;

public interface IBlockDefinition extends IItemDefinition {
    Optional<Block> maybeBlock();
}
