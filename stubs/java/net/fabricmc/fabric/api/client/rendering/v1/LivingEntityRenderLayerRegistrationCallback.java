// Stand-in for Fabric API's LivingEntityRenderLayerRegistrationCallback: offers each living-entity renderer for extra layers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.EntityType;

@FunctionalInterface
public interface LivingEntityRenderLayerRegistrationCallback {
    Event<LivingEntityRenderLayerRegistrationCallback> EVENT = EventFactory.createArrayBacked(LivingEntityRenderLayerRegistrationCallback.class,
            listeners -> (entityType, renderer, helper, context) -> {
                for (LivingEntityRenderLayerRegistrationCallback listener : listeners) {
                    listener.registerRenderers(entityType, renderer, helper, context);
                }
            });

    void registerRenderers(EntityType<?> entityType, LivingEntityRenderer<?, ?, ?> renderer, RegistrationHelper helper,
                           EntityRendererProvider.Context context);

    @FunctionalInterface
    interface RegistrationHelper {
        void register(RenderLayer<?, ?> layer);
    }
}
