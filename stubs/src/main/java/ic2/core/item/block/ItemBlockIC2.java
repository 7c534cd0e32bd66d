// Stand-in for IC2's ItemBlockIC2: a block's item, named by the block's key.
package ic2.core.item.block;

import ic2.core.init.Localization;
import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockIC2 extends ItemBlock {
    public ItemBlockIC2(Block block) { super(block); }

    @Override
    public String func_77653_i(ItemStack stack) { return Localization.translate(func_77667_c(stack)); }
}
