// Stand-in for Minecraft's KeyBinding: the key names players see.
package net.minecraft.client.settings;

import java.util.function.Supplier;

public class KeyBinding {
    /** getDisplayString: the key of a binding, named for display. */
    public static Supplier<String> func_193626_b(String binding) {
        return () -> binding.startsWith("key.") ? binding.substring(4).toUpperCase(java.util.Locale.ROOT) : binding;
    }
}
