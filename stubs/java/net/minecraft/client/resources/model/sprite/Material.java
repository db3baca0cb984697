// Stand-in for Minecraft's Material: a texture id and the sprite it resolves to.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public record Material(Identifier texture) {
    public TextureAtlasSprite sprite() {
        return new TextureAtlasSprite(new SpriteContents(texture));
    }
}
