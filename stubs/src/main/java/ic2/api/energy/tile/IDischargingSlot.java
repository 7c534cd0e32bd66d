// Stand-in for IC2's IDischargingSlot: a slot that gives EU out of its item; returns what it gave.
package ic2.api.energy.tile;

public interface IDischargingSlot {
    double discharge(double amount, boolean ignoreLimit);
}
