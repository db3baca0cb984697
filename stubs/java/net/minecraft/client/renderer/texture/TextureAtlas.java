// Stand-in for Minecraft's texture atlas: every texture id asked for gets the next square of the atlas (no images are read).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureAtlas {
    private final Map<Identifier, TextureAtlasSprite> sprites = new HashMap<>();

    public synchronized TextureAtlasSprite getSprite(Identifier texture) {
        return sprites.computeIfAbsent(texture, id -> new TextureAtlasSprite(new SpriteContents(id), sprites.size()));
    }
}
