// Stand-in for Minecraft's atlas sprite: the texture it stands for.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(SpriteContents contents) {
}
