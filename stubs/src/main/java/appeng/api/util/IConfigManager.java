// Stand-in for AE2's IConfigManager: the settings of a terminal or machine.
package appeng.api.util;

import appeng.api.config.Settings;
import net.minecraft.nbt.NBTTagCompound;

public interface IConfigManager {
    void registerSetting(Settings settingName, Enum<?> defaultValue);

    Enum<?> getSetting(Settings settingName);

    Enum<?> putSetting(Settings settingName, Enum<?> newValue);

    void writeToNBT(NBTTagCompound dest);

    void readFromNBT(NBTTagCompound src);
}
