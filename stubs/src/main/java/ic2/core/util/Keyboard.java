// Stand-in for IC2's Keyboard: the keys a player holds; the host has no keyboard, so they are set by code.
package ic2.core.util;

import java.util.EnumSet;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;

public class Keyboard {
    public enum Key { alt, boost, forward, modeSwitch, jump, sideinventory }

    private final WeakHashMap<EntityPlayer, Set<Key>> down = new WeakHashMap<>();

    /** Host: holds a key down or lets it go. */
    public void setKeyDown(EntityPlayer player, Key key, boolean pressed) {
        Set<Key> keys = down.computeIfAbsent(player, p -> EnumSet.noneOf(Key.class));
        if (pressed) keys.add(key);
        else keys.remove(key);
    }

    private boolean isDown(EntityPlayer player, Key key) {
        Set<Key> keys = down.get(player);
        return keys != null && keys.contains(key);
    }

    public boolean isAltKeyDown(EntityPlayer player) { return isDown(player, Key.alt); }

    public boolean isModeSwitchKeyDown(EntityPlayer player) { return isDown(player, Key.modeSwitch); }
}
