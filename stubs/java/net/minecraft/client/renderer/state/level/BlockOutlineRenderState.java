// Stand-in for Minecraft's block outline render state: the outline about to be drawn.
package net.minecraft.client.renderer.state.level;

public record BlockOutlineRenderState() {
}
