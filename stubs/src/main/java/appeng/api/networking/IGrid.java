// Stand-in for AE2's IGrid: the network of joined nodes, with its services and machines.
package appeng.api.networking;

public interface IGrid {
    /** The grid's service of that kind, or null. */
    <C extends IGridCache> C getCache(Class<? extends IGridCache> iface);

    /** The nodes whose machine is of that class. */
    IMachineSet getMachines(Class<? extends IGridHost> c);
}
