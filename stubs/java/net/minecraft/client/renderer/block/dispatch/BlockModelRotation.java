// Stand-in for Minecraft's block model rotations: models here are baked unrotated.
package net.minecraft.client.renderer.block.dispatch;

public enum BlockModelRotation {
    IDENTITY
}
