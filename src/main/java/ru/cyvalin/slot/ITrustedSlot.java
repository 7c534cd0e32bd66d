/*
 * Declares a single check, canAccess, that reports whether a given player may use a slot.
 */
package ru.cyvalin.slot;

import net.minecraft.entity.player.EntityPlayer;

public interface ITrustedSlot {
    boolean canAccess(EntityPlayer player);
}
