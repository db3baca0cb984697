// Stand-in for Minecraft's atlas manager: the block atlas.
package net.minecraft.client.resources.model;

import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;

public class AtlasManager {
    /**
     * Holds only the block atlas, so ids of Minecraft's other atlases throw here.
     */
    private final Map<Identifier, TextureAtlas> atlases = Map.of(AtlasIds.BLOCKS, new TextureAtlas());

    public TextureAtlas getAtlasOrThrow(Identifier atlas) {
        TextureAtlas found = atlases.get(atlas);
        if (found == null) {
            throw new IllegalArgumentException("Invalid atlas id: " + atlas);
        }
        return found;
    }
}
