// Stand-in for AE2's FuzzyMode: how fuzzy matching splits damaged items, by the share of durability left.
package appeng.api.config;

public enum FuzzyMode {
    /** Any damage matches. */
    IGNORE_ALL(-1), PERCENT_99(99), PERCENT_75(75), PERCENT_50(50), PERCENT_25(25);

    /** The share of durability, in percent, an item needs to count as fresh. */
    public final int percentage;

    FuzzyMode(int percentage) { this.percentage = percentage; }

    /** The damage at which an item of that maximum damage stops counting as fresh. */
    public int calculateBreakPoint(int maxDamage) {
        return (int) ((100 - percentage) * (long) maxDamage / 100);
    }
}
