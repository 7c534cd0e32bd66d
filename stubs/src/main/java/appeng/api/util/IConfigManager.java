// Stand-in for AE2's IConfigManager: the settings of a terminal or machine.
package appeng.api.util;

public interface IConfigManager {
}
