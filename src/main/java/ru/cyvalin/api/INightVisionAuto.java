/*
 * Gives a player night vision in darkness and removes it in light, returning the light level at
 * the player's position.
 */
package ru.cyvalin.api;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;

public interface INightVisionAuto {
    default int nightVisionAuto(EntityPlayer player, boolean showParticles) {
        int light = player.field_70170_p.func_175671_l(player.func_180425_c());
        // A level above 8 removes the effect, so levels 0 to 8 count as dark.
        if (light > 8) {
        	player.func_184589_d(MobEffects.field_76439_r);
        } else {
            // Lasts 302 ticks at level 0 and is ambient; each call in the dark resets the timer.
            player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 302, 0, true, showParticles));
        }
        return light;
    }

}
