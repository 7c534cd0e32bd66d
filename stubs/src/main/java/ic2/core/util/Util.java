// Stand-in for IC2's Util: facing sets and small helpers.
package ic2.core.util;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.util.EnumFacing;

public final class Util {
    public static final Set<EnumFacing> horizontalFacings = Collections.unmodifiableSet(EnumSet.of(EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST));
    public static final Set<EnumFacing> allFacings = Collections.unmodifiableSet(EnumSet.allOf(EnumFacing.class));
    public static final Set<EnumFacing> noFacings = Collections.unmodifiableSet(EnumSet.noneOf(EnumFacing.class));

    private Util() { }

    /** Whether this runs in a development environment. */
    public static boolean inDev() { return Boolean.getBoolean("ic2.devmode"); }
}
