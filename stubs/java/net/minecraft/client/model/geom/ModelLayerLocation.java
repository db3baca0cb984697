// Stand-in for Minecraft's model layer location: a model and the name of one of its layers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {
}
