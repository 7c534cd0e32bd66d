// Stand-in for Minecraft's MobEffects.
package net.minecraft.init;

import net.minecraft.potion.Potion;

/**
 * Built here rather than looked up in the potion registry as in Minecraft.
 */
public class MobEffects {
    /** FIRE_RESISTANCE */
    public static final Potion field_76426_n = new Potion("fireResistance");
    /** INSTANT_HEALTH */
    public static final Potion field_76432_h = new Potion("heal");
    /** NIGHT_VISION */
    public static final Potion field_76439_r = new Potion("nightVision");
}
