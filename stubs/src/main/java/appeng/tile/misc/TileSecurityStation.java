// Stand-in for AE2's security station: its network's key (found through the locatable registry), the owner who placed it, the players' permissions; it links the wireless terminals handed to it.
package appeng.tile.misc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import appeng.api.AEApi;
import appeng.api.config.SecurityPermissions;
import appeng.api.features.ILocatable;
import appeng.api.features.IWirelessTermHandler;
import appeng.tile.grid.AENetworkTile;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class TileSecurityStation extends AENetworkTile implements ILocatable {
    private static long lastKey = System.currentTimeMillis();
    private final long securityKey = ++lastKey;
    private int owner = -1;
    private final Map<Integer, EnumSet<SecurityPermissions>> permissions = new HashMap<>();

    @Override
    public long getLocatableSerial() { return securityKey; }

    public int getOwner() { return owner; }

    /** The player becomes the owner, with every permission. */
    public void setOwner(EntityPlayer player) {
        owner = AEApi.instance().registries().players().getID(player.func_146103_bH());
        permissions.put(owner, EnumSet.allOf(SecurityPermissions.class));
    }

    /** Host: what a player may do, as the station's screen sets it. */
    public void setPermissions(int playerID, EnumSet<SecurityPermissions> perms) { permissions.put(playerID, perms); }

    public boolean hasPermission(int playerID, SecurityPermissions perm) {
        EnumSet<SecurityPermissions> perms = permissions.get(playerID);
        return perms != null && perms.contains(perm);
    }

    /** Writes the network key into a wireless terminal; false for an item no handler takes. */
    public boolean linkTerminal(ItemStack stack) {
        IWirelessTermHandler handler = AEApi.instance().registries().wireless().getWirelessTerminalHandler(stack);
        if (handler == null) return false;
        handler.setEncryptionKey(stack, String.valueOf(securityKey), stack.func_82833_r());
        return true;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        AEApi.instance().registries().locatable().register(this);
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        AEApi.instance().registries().locatable().unregister(this);
    }

    @Override
    public void onChunkUnload() {
        super.onChunkUnload();
        AEApi.instance().registries().locatable().unregister(this);
    }
}
