// Stand-in for FML's ModContainer: a loaded mod.
package net.minecraftforge.fml.common;

/**
 * A plain class here; FML's ModContainer is an interface.
 */
public class ModContainer {
    private final String modId;
    private final String name;
    private final String version;

    public ModContainer(String modId, String name, String version) {
        this.modId = modId;
        this.name = name;
        this.version = version;
    }

    public String getModId() { return modId; }

    public String getName() { return name; }

    public String getVersion() { return version; }
}
