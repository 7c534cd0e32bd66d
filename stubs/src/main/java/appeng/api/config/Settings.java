// Stand-in for AE2's Settings: the names of the settings a config manager holds.
package appeng.api.config;

public enum Settings {
    SORT_BY, VIEW_MODE, SORT_DIRECTION
}
