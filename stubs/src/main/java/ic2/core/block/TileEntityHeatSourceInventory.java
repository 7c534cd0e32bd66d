// Stand-in for IC2's TileEntityHeatSourceInventory: a tile block with an inventory that gives off heat (HU) each tick.
package ic2.core.block;

public abstract class TileEntityHeatSourceInventory extends TileEntityInventory {
    /** The heat given off in the last tick, set by the kind of heat source. */
    protected int transmitHeat;

    public int gettransmitHeat() { return transmitHeat; }
}
