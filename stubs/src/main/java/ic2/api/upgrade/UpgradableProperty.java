// Stand-in for IC2's UpgradableProperty: what an upgradable block lets upgrades change.
package ic2.api.upgrade;

public enum UpgradableProperty {
    Processing,
    Transformer,
    EnergyStorage,
    ItemConsuming,
    ItemProducing,
    FluidProducing,
    FluidConsuming
}
