// Stand-in for AE2's MachineSource: an operation done by a machine.
package appeng.me.helpers;

import appeng.api.networking.security.IActionHost;
import appeng.api.networking.security.IActionSource;

public class MachineSource implements IActionSource {
    public final IActionHost via;

    public MachineSource(IActionHost via) { this.via = via; }
}
