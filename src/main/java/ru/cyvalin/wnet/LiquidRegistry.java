/*
 * Groups fluid receivers by owning game profile, reached through the single instance.
 */
package ru.cyvalin.wnet;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.Collections;

import ru.cyvalin.api.IFluidReceiver;

public class LiquidRegistry {
    public static final LiquidRegistry instance = new LiquidRegistry();

    /**
     * Static, so it is shared no matter which object calls it. Each owner's list keeps insertion
     * order and can hold the same receiver twice.
     */
    private static final Multimap<GameProfile, IFluidReceiver> liquidMultiMap = ArrayListMultimap.create();

    private LiquidRegistry() {
    }
    public Multimap<GameProfile, IFluidReceiver> getLiquidMultiMap() {
        return this.liquidMultiMap;
    }



    /**
     * A null owner gets an empty list; otherwise this returns the multimap's view for that owner.
     */
    public Collection<IFluidReceiver> getReceivers(GameProfile owner) {
        if (owner == null) return Collections.emptyList();
        return this.liquidMultiMap.get(owner);
    }
}
