// Stand-in for Fabric API's entity model layer registry: a layer definition provider per model layer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelLayerRegistry {
    public static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> PROVIDERS = new ConcurrentHashMap<>();

    private EntityModelLayerRegistry() {
    }

    public static void registerModelLayer(ModelLayerLocation layer, TexturedLayerDefinitionProvider provider) {
        PROVIDERS.put(layer, provider);
    }

    @FunctionalInterface
    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createLayerDefinition();
    }
}
