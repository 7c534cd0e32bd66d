// Stand-in for IC2's IIdProvider: a name and a numeric id.
package ic2.core.block.state;

public interface IIdProvider {
    String getName();

    int getId();
}
