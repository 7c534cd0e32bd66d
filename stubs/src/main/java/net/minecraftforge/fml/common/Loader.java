// Stand-in for FML's Loader: the mod whose event is being handled.
package net.minecraftforge.fml.common;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private ModContainer active;

    public static Loader instance() { return INSTANCE; }

    public ModContainer activeModContainer() { return active; }

    /** Host: sets the mod whose events run now. */
    public void setActiveModContainer(ModContainer mod) { active = mod; }
}
