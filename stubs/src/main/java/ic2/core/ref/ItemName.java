// Stand-in for IC2's ItemName: the names of IC2's own items; the mod names none of them and passes null.
package ic2.core.ref;

public enum ItemName {
}
