// Stand-in for Minecraft's PlayerCapabilities.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    /** disableDamage */
    public boolean field_75102_a;
    /** isCreativeMode */
    public boolean field_75098_d;
}
