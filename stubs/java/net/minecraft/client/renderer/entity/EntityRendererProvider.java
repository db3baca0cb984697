// Stand-in for Minecraft's entity renderer provider: only the context handed to renderers, which bakes model layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

public interface EntityRendererProvider {
    final class Context {
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return EntityModelSet.vanilla().bakeLayer(layer);
        }
    }
}
