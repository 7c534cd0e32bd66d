// Stand-in for IC2's IItemModelProvider: an item that registers its models on the client.
package ic2.core.ref;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IItemModelProvider {
    @SideOnly(Side.CLIENT)
    void registerModels(ItemName name);
}
