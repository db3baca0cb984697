// Stand-in for Minecraft's entity model set: bakes the layers registered through Fabric's model layer registry (the stand-in has no vanilla layers).
package net.minecraft.client.model.geom;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

public class EntityModelSet {
    public static EntityModelSet vanilla() {
        return new EntityModelSet();
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        EntityModelLayerRegistry.TexturedLayerDefinitionProvider provider = EntityModelLayerRegistry.PROVIDERS.get(layer);
        if (provider == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return provider.createLayerDefinition().bakeRoot();
    }
}
