// Stand-in for AE2's SortOrder: what a terminal sorts its items by.
package appeng.api.config;

public enum SortOrder {
    NAME, AMOUNT
}
