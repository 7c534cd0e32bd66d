// Stand-in for IC2's MainConfig: IC2's main settings, holding IC2's default values of the keys add-ons read.
package ic2.core.init;

import ic2.core.util.Config;

public class MainConfig {
    private static final Config CONFIG = new Config()
            // EU per kinetic unit factor of IC2's kinetic generator
            .set("balance/energy/generator/Kinetic", "1.0");

    public static Config get() { return CONFIG; }
}
