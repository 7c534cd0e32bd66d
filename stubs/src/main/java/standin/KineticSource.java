// Stand-in for IC2's kinetic generators (wind, water, manual): a tile holding kinetic units that it hands out from its facing side.
package standin;

import ic2.api.energy.tile.IKineticSource;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public class KineticSource extends TileEntity implements IKineticSource {
    /** The kinetic units held. */
    public int units;
    /** The most handed out in one draw. */
    public final int bandwidth;
    /** The side the units leave by. */
    public final EnumFacing facing;

    public KineticSource(int units, int bandwidth, EnumFacing facing) {
        this.units = units;
        this.bandwidth = bandwidth;
        this.facing = facing;
    }

    @Override
    public int getConnectionBandwidth(EnumFacing side) { return side == facing ? bandwidth : 0; }

    @Override
    public int drawKineticEnergy(EnumFacing side, int request, boolean simulate) {
        if (side != facing) return 0;
        int amount = Math.max(0, Math.min(request, Math.min(bandwidth, units)));
        if (!simulate) units -= amount;
        return amount;
    }
}
