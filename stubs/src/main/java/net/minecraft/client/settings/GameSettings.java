// Stand-in for Minecraft's GameSettings.
package net.minecraft.client.settings;

public class GameSettings {
    /** showDebugInfo */
    public boolean field_74330_P;
}
