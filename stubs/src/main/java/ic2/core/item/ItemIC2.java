// Stand-in for IC2's ItemIC2: the base of IC2 items; an item given no IC2 name (null) registers itself.
package ic2.core.item;

import ic2.core.ref.IItemModelProvider;
import ic2.core.ref.ItemName;
import net.minecraft.item.Item;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemIC2 extends Item implements IItemModelProvider {
    public ItemIC2(ItemName name) { }

    /** The host draws nothing, so an item without models of its own needs none. */
    @Override
    @SideOnly(Side.CLIENT)
    public void registerModels(ItemName name) { }
}
