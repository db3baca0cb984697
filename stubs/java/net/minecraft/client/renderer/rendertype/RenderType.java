// Stand-in for Minecraft's render type: a named pipeline over an optional texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
}
