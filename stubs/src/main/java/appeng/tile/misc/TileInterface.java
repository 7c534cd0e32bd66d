// Stand-in for AE2's interface: holds the crafting patterns its grid can craft by.
package appeng.tile.misc;

import java.util.ArrayList;
import java.util.List;

import appeng.tile.grid.AENetworkTile;
import net.minecraft.item.ItemStack;

public class TileInterface extends AENetworkTile {
    public final List<Pattern> patterns = new ArrayList<>();

    /** A recipe: these inputs make that output. */
    public static final class Pattern {
        public final ItemStack output;
        public final ItemStack[] inputs;

        public Pattern(ItemStack output, ItemStack... inputs) {
            this.output = output;
            this.inputs = inputs;
        }
    }
}
