// Stand-in for FML's Loader: the loaded mods and the one whose event is being handled.
package net.minecraftforge.fml.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private ModContainer active;

    public static Loader instance() { return INSTANCE; }

    public ModContainer activeModContainer() { return active; }

    /** Host: adds a mod. */
    public void addMod(ModContainer mod) { mods.put(mod.getModId(), mod); }

    /** Host: sets the mod whose events run now. */
    public void setActiveModContainer(ModContainer mod) { active = mod; }
}
