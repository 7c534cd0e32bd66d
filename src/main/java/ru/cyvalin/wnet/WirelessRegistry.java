/*
 * Two static multimaps keyed by owner profile, one of tesseract receivers and one of EU points.
 * Each keeps registration order and allows duplicates.
 */
package ru.cyvalin.wnet;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.mojang.authlib.GameProfile;

import ru.cyvalin.api.IEUPoint;
import ru.cyvalin.api.ITesseract;

public class WirelessRegistry {
    public static final Multimap<GameProfile, ITesseract> tesseractReceiversMultiMap = ArrayListMultimap.create();
    public static final Multimap<GameProfile, IEUPoint> euPointMultiMap = ArrayListMultimap.create();
}
