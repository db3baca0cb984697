// Stand-in for Minecraft's baked quad: four corner positions, its face, sprite and tint index.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import org.joml.Vector3fc;

public record BakedQuad(Vector3fc position0, Vector3fc position1, Vector3fc position2, Vector3fc position3,
                        Direction direction, TextureAtlasSprite sprite, int tintIndex) {
    public MaterialInfo materialInfo() {
        return new MaterialInfo(sprite);
    }

    public record MaterialInfo(TextureAtlasSprite sprite) {
    }
}
