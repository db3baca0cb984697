// Stand-in for Minecraft's entity renderer provider: only the context handed to renderers.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
    final class Context {
    }
}
