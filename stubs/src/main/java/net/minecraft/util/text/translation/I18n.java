// Stand-in for Minecraft's server-side I18n: translates keys from the en_us.lang files on the classpath.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class I18n {
    private static final String[] DOMAINS = {"minecraft", "ic2", "appliedenergistics2", "cyvalin"};
    private static Map<String, String> table;

    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<>();
            for (String domain : DOMAINS) {
                try {
                    // Only the listed domains are read here, while Minecraft also takes in every
                    // loaded mod's language file.
                    Enumeration<URL> urls = I18n.class.getClassLoader().getResources("assets/" + domain + "/lang/en_us.lang");
                    while (urls.hasMoreElements()) {
                        try (BufferedReader r = new BufferedReader(new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                            String line;
                            while ((line = r.readLine()) != null) {
                                int eq = line.indexOf('=');
                                // Values are kept as written; Minecraft's LanguageMap also
                                // rewrites %d and %f placeholders to %s.
                                if (!line.startsWith("#") && eq > 0) table.put(line.substring(0, eq), line.substring(eq + 1));
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return table;
    }

    /** translateToLocal: the key itself when it has no translation. */
    public static String func_74838_a(String key) {
        String v = table().get(key);
        return v == null ? key : v;
    }

    /** translateToLocalFormatted */
    public static String func_74837_a(String key, Object... args) {
        String v = func_74838_a(key);
        try {
            return String.format(v, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + v;
        }
    }
}
