// Stand-in for Minecraft's chunk section layers.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayer {
    CUTOUT
}
