// Stand-in for IC2's main class: its platform.
package ic2.core;

public class IC2 {
    public static final Platform platform = new Platform();
}
