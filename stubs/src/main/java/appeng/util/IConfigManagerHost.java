// Stand-in for AE2's IConfigManagerHost: told when a setting of a config manager changes.
package appeng.util;

import appeng.api.util.IConfigManager;

public interface IConfigManagerHost {
    void updateSetting(IConfigManager manager, Enum<?> settingName, Enum<?> newValue);
}
