// Stand-in for Minecraft's block display context.
package net.minecraft.client.renderer.block.model;

public record BlockDisplayContext() {
    public static BlockDisplayContext create() {
        return new BlockDisplayContext();
    }
}
