// Stand-in for Minecraft's IResourceManager: the client's resources; the host reloads them by code.
package net.minecraft.client.resources;

public interface IResourceManager {
}
