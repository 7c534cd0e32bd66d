// Stand-in for AE2's ConfigManager: settings by name, each change told to its host.
package appeng.util;

import java.util.HashMap;
import java.util.Map;

import appeng.api.config.Settings;
import appeng.api.util.IConfigManager;
import net.minecraft.nbt.NBTTagCompound;

public final class ConfigManager implements IConfigManager {
    private final Map<Settings, Enum<?>> settings = new HashMap<>();
    private final IConfigManagerHost target;

    public ConfigManager(IConfigManagerHost target) { this.target = target; }

    @Override
    public void registerSetting(Settings settingName, Enum<?> defaultValue) { settings.put(settingName, defaultValue); }

    /** The setting's value; a setting never registered is an error. */
    @Override
    public Enum<?> getSetting(Settings settingName) {
        Enum<?> value = settings.get(settingName);
        if (value == null) throw new IllegalStateException("Invalid Config setting: " + settingName);
        return value;
    }

    /** Sets a registered setting, tells the host and gives back the old value. */
    @Override
    public Enum<?> putSetting(Settings settingName, Enum<?> newValue) {
        Enum<?> old = getSetting(settingName);
        settings.put(settingName, newValue);
        target.updateSetting(this, settingName, newValue);
        return old;
    }

    /** Each setting as a string tag of its value's name, under the setting's name. */
    @Override
    public void writeToNBT(NBTTagCompound dest) {
        for (Map.Entry<Settings, Enum<?>> e : settings.entrySet()) dest.func_74778_a(e.getKey().name(), e.getValue().name());
    }

    /** Puts each registered setting found in the tag; an unknown value is passed over. */
    @Override
    public void readFromNBT(NBTTagCompound src) {
        for (Settings name : settings.keySet()) {
            if (!src.func_74764_b(name.name())) continue;
            for (Enum<?> value : settings.get(name).getDeclaringClass().getEnumConstants()) {
                if (value.name().equals(src.func_74779_i(name.name()))) putSetting(name, value);
            }
        }
    }
}
