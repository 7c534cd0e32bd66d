package ru.cyvalin.utils;

import java.util.Locale;

/**
 * Number formats shared by the screens.
 */
public class GUIUtility {

    /**
     * Rounds to a whole number and groups the thousands: 1234567.8 gives "1,234,568".
     */
    public static String formatNumber(double value) {
        return String.format(Locale.ROOT, "%,d", Math.round(value));
    }

    /**
     * A percentage with the given number of decimals: 25.0 with 1 decimal gives "25.0%".
     */
    public static String formatNumberPercent(double percent, int decimals) {
        return String.format(Locale.ROOT, "%." + decimals + "f%%", percent);
    }
}
