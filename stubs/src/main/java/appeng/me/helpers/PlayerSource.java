// Stand-in for AE2's PlayerSource: an operation done by a player through a machine.
package appeng.me.helpers;

import appeng.api.networking.security.IActionHost;
import appeng.api.networking.security.IActionSource;
import net.minecraft.entity.player.EntityPlayer;

public class PlayerSource implements IActionSource {
    public final EntityPlayer player;
    public final IActionHost via;

    public PlayerSource(EntityPlayer player, IActionHost via) {
        this.player = player;
        this.via = via;
    }
}
