// Stand-in for AE2's RedstoneMode: when a machine with a redstone card works.
package appeng.api.config;

public enum RedstoneMode {
    IGNORE, LOW_SIGNAL, HIGH_SIGNAL, SIGNAL_PULSE
}
