package ru.cyvalin;

public class Reference {
    // Константы мода
    public static final String MOD_ID = "cyvalin";
    public static final String MOD_NAME = "Wireless Industry";
    public static final String MOD_VERSION = "1.1.45";
    
    /**
     * Prefix for namespaced ids, for example "cyvalin:" followed by a name.
     */
    public static final String MOD_ID_COLON = MOD_ID + ":";
}
