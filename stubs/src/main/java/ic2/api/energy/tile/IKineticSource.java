// Stand-in for IC2's IKineticSource: gives kinetic units to the block beside it.
package ic2.api.energy.tile;

import net.minecraft.util.EnumFacing;

public interface IKineticSource {
    int getConnectionBandwidth(EnumFacing side);

    int drawKineticEnergy(EnumFacing side, int request, boolean simulate);
}
