// Stand-in for IC2's IChargingSlot: a slot that takes EU into its item; returns what it took.
package ic2.api.energy.tile;

public interface IChargingSlot {
    double charge(double amount);
}
