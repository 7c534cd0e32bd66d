// Stand-in for AE2's ViewItems: which items a terminal shows.
package appeng.api.config;

public enum ViewItems {
    ALL
}
