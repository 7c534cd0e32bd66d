// Stand-in for LWJGL 2's Keyboard: the host has no keyboard, so keys are pressed by code.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_RSHIFT = 54;
    public static final int KEY_LMENU = 56;
    private static final Set<Integer> down = new HashSet<>();

    public static boolean isKeyDown(int key) { return down.contains(key); }

    /** Host: holds a key down or lets it go. */
    public static void setKeyDown(int key, boolean pressed) {
        if (pressed) down.add(key);
        else down.remove(key);
    }
}
