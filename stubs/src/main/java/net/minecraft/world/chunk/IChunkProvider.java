// Stand-in for Minecraft's IChunkProvider.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    /** getLoadedChunk */
    Chunk func_186026_b(int x, int z);
}
