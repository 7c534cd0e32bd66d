// Stand-in for Minecraft's DamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Minecraft's causePlayerDamage returns an EntityDamageSource subclass instead.
 */
public class DamageSource {
    public final String field_76373_n;
    private final Entity source;

    public DamageSource(String type, Entity source) {
        this.field_76373_n = type;
        this.source = source;
    }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) { return new DamageSource("player", player); }
}
