// Stand-in for IC2's IEnergyNet.
package ic2.api.energy;

import ic2.api.energy.tile.IEnergyTile;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IEnergyNet {
    void addTile(IEnergyTile tile);

    void removeTile(IEnergyTile tile);

    IEnergyTile getSubTile(World world, BlockPos pos);

    double getPowerFromTier(int tier);

    int getTierFromPower(double power);
}
