// Stand-in for IC2's ScrollDirection: a wheel step, up moving the view back.
package ic2.core.gui;

public enum ScrollDirection {
    stopped(0), up(-1), down(1);

    public final int multiplier;

    ScrollDirection(int multiplier) { this.multiplier = multiplier; }
}
