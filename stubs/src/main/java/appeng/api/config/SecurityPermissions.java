// Stand-in for AE2's SecurityPermissions: what a player may do on a secured network.
package appeng.api.config;

public enum SecurityPermissions {
    INJECT, EXTRACT, CRAFT, BUILD, SECURITY
}
