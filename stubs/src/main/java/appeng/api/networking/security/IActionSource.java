// Stand-in for AE2's IActionSource: who does an operation on a grid (a player or a machine).
package appeng.api.networking.security;

public interface IActionSource {
}
