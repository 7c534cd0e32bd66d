// Stand-in for LWJGL 2's GL11: the host has no renderer, so it only keeps the enabled flags.
package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

public class GL11 {
    public static final int GL_LINE_LOOP = 2;
    public static final int GL_TRIANGLE_STRIP = 5;
    public static final int GL_SCISSOR_TEST = 3089;
    private static final Set<Integer> enabled = new HashSet<>();

    public static void glEnable(int cap) { enabled.add(cap); }

    public static void glDisable(int cap) { enabled.remove(cap); }

    public static boolean glIsEnabled(int cap) { return enabled.contains(cap); }

    public static void glScissor(int x, int y, int width, int height) { }

    public static void glBegin(int mode) { }

    public static void glEnd() { }

    public static void glVertex2f(float x, float y) { }
}
