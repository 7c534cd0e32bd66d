// Stand-in for Minecraft's SoundEvents.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Built here rather than fetched from the sound registry as in Minecraft.
 */
public class SoundEvents {
    /** ENTITY_ENDERMEN_TELEPORT */
    public static final SoundEvent field_187534_aX = new SoundEvent(new ResourceLocation("entity.endermen.teleport"));
    /** BLOCK_PORTAL_TRAVEL */
    public static final SoundEvent field_187544_ad = new SoundEvent(new ResourceLocation("block.portal.travel"));
    /** ENTITY_ENDEREYE_DEATH */
    public static final SoundEvent field_193782_bq = new SoundEvent(new ResourceLocation("entity.endereye.death"));
}
