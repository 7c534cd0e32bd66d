/*
 * Three backpack tiers, each fixing the EU capacity, transfer limit, IC2 tier and the number of
 * storage slots, which callers extend by one for the charging slot.
 */
package ru.cyvalin.items.backpack;

public enum BackpackType {
    /**
     * Each step up multiplies capacity and transfer limit by ten and adds nine slots.
     */
    COMMON(500_000, 800, 2, 9),
    NANO(5_000_000, 8_000, 3, 18),
    QUANTUM(50_000_000, 80_000, 4, 27);

    private final double maxCharge;
    private final double transferLimit;
    private final int tier;
    private final int invSize;

    BackpackType(double maxCharge, double transferLimit, int tier, int invSize) {
        this.maxCharge = maxCharge;
        this.transferLimit = transferLimit;
        this.tier = tier;
        this.invSize = invSize;
    }

    public double getMaxCharge() {
        return maxCharge;
    }

    public int getTier() {
        return tier;
    }

    public double getTransferLimit() {
        return transferLimit;
    }

    public int getInvSize() {
        return invSize;
    }
}
