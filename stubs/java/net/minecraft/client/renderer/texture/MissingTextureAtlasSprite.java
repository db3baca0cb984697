// Stand-in for Minecraft's missing-texture sprite: its id.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public final class MissingTextureAtlasSprite {
    private MissingTextureAtlasSprite() {
    }

    public static Identifier getLocation() {
        return Identifier.withDefaultNamespace("missingno");
    }
}
