// Stand-in for Minecraft's block entity render state: what every block entity renderer extracts.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
    public int lightCoords;
}
