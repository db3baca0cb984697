/*
 * Registers where and when entity types may spawn naturally, into the game's spawn placements.
 */
package alabaster.hearthandharvest.fabric.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;

public final class RegisterSpawnPlacementsEvent {
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.SpawnPredicate<T> predicate) {
        SpawnPlacements.register(type, predicate);
    }
}
