// Stand-in for Minecraft's Material: a texture id and the sprite it resolves to in the block atlas.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;

public record Material(Identifier texture) {
    public TextureAtlasSprite sprite() {
        return Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.BLOCKS).getSprite(texture);
    }
}
