// Stand-in for Minecraft's SpawnPlacements: each entity type's natural spawn rule.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, SpawnPredicate<?>> PREDICATES = new HashMap<>();

    private SpawnPlacements() {
    }

    /**
     * Takes only the rule; Minecraft's register also takes a placement type and a heightmap.
     */
    public static <T extends Entity> void register(EntityType<T> type, SpawnPredicate<T> predicate) {
        if (PREDICATES.putIfAbsent(type, predicate) != null) {
            throw new IllegalStateException("Spawn placement for " + type + " is already registered");
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, LevelReader level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        SpawnPredicate<T> predicate = (SpawnPredicate<T>) PREDICATES.get(type);
        return predicate == null || predicate.test(type, level, reason, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, LevelReader level, EntitySpawnReason reason, BlockPos pos, RandomSource random);
    }
}
