// Stand-in for IC2's IWorldTickCallback.
package ic2.core;

import net.minecraft.world.World;

public interface IWorldTickCallback {
    void onTick(World world);
}
