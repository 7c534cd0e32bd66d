// Stand-in for IC2's SideGateway: the one-process host has the same object on both sides.
package ic2.core.util;

public class SideGateway<T> {
    private final T value;

    public SideGateway(T value) { this.value = value; }

    public T get(boolean simulating) { return value; }
}
