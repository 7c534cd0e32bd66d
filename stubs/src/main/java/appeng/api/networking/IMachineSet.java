// Stand-in for AE2's IMachineSet: the nodes of one kind of machine in a grid.
package appeng.api.networking;

public interface IMachineSet extends Iterable<IGridNode> {
}
