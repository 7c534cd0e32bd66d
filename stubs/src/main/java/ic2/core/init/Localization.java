// Stand-in for IC2's Localization: translations from the en_us.lang files on the classpath.
package ic2.core.init;

import net.minecraft.util.text.translation.I18n;

public final class Localization {
    private Localization() { }

    public static String translate(String key) { return I18n.func_74838_a(key); }

    public static String translate(String key, Object... args) { return I18n.func_74837_a(key, args); }
}
