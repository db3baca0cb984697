// Stand-in for Minecraft's texture slots: a model's texture variables, followed through #references to a texture id.
package net.minecraft.client.resources.model.sprite;

import java.util.Map;

import net.minecraft.resources.Identifier;

public record TextureSlots(Map<String, String> textures) {
    private static final Identifier MISSING = Identifier.withDefaultNamespace("missingno");

    public Identifier resolve(String reference) {
        String value = reference;
        while (value != null && value.startsWith("#")) {
            value = textures.get(value.substring(1));
        }
        return value == null ? MISSING : Identifier.parse(value);
    }
}
