// Stand-in for AE2's PowerMultiplier: the power cost rate; the stand-in's configured rate is one.
package appeng.api.config;

public enum PowerMultiplier {
    CONFIG(1.0D);

    public final double multiplier;

    PowerMultiplier(double multiplier) { this.multiplier = multiplier; }
}
