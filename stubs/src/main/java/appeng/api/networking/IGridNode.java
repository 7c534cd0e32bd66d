// Stand-in for AE2's IGridNode: a machine's place in a grid.
package appeng.api.networking;

public interface IGridNode {
    IGrid getGrid();

    IGridHost getMachine();

    /** Powered and part of a working grid. */
    boolean isActive();
}
