// Stand-in for AE2's Upgrades: the kinds of upgrade card.
package appeng.api.config;

public enum Upgrades {
    CAPACITY, REDSTONE, CRAFTING, FUZZY, SPEED, INVERTER
}
