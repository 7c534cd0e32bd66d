// Stand-in for AE2's AEPartLocation: a side of a network block, or its inside.
package appeng.api.util;

public enum AEPartLocation {
    INTERNAL
}
