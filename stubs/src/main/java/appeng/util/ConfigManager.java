// Stand-in for AE2's ConfigManager: settings by name, each change told to its host.
package appeng.util;

import java.util.HashMap;
import java.util.Map;

import appeng.api.util.IConfigManager;

public final class ConfigManager implements IConfigManager {
    private final Map<Enum<?>, Enum<?>> settings = new HashMap<>();
    private final IConfigManagerHost target;

    public ConfigManager(IConfigManagerHost target) { this.target = target; }
}
