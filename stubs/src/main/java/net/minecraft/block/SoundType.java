// Stand-in for Minecraft's SoundType.
package net.minecraft.block;

public class SoundType {
    /** STONE */
    public static final SoundType field_185851_d = new SoundType();
    /** METAL */
    public static final SoundType field_185852_e = new SoundType();
}
