// Stand-in for IC2's ConfigUtil: reads typed values from a Config.
package ic2.core.util;

public class ConfigUtil {
    /** The value at the path as a float; a missing or non-numeric value is an error. */
    public static float getFloat(Config config, String key) {
        String value = config.get(key);
        if (value == null) throw new IllegalArgumentException("Missing config value " + key);
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Config value " + key + " is not a number: " + value, e);
        }
    }
}
