// Stand-in for IC2's Config: a tree of settings, each a text value under its slash-separated path.
package ic2.core.util;

import java.util.HashMap;
import java.util.Map;

public class Config {
    private final Map<String, String> values = new HashMap<>();

    /** Host: sets the value at a path. */
    public Config set(String path, String value) {
        values.put(path, value);
        return this;
    }

    /** Host: the value at a path, or null when there is none. */
    public String get(String path) { return values.get(path); }
}
