// Stand-in for Minecraft's atlas sprite: the texture it stands for.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier contents) {
}
