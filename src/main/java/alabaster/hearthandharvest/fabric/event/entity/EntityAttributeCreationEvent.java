/*
 * Forwards each living entity type and its attribute supplier straight to Fabric's default
 * attribute registry, so every put registers at once.
 */
package alabaster.hearthandharvest.fabric.event.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class EntityAttributeCreationEvent {
    public void put(EntityType<? extends LivingEntity> entityType, AttributeSupplier attributes) {
        FabricDefaultAttributeRegistry.register(entityType, attributes);
    }
}
