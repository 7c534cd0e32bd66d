// Stand-in for AE2's SortDir: the direction a terminal sorts in.
package appeng.api.config;

public enum SortDir {
    ASCENDING
}
