// Stand-in for Minecraft's ITickable: the world calls update once a tick.
package net.minecraft.util;

public interface ITickable {
    /** update */
    void func_73660_a();
}
