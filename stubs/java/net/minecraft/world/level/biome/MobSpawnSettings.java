// Stand-in for Minecraft's MobSpawnSettings: the mobs a biome spawns.
package net.minecraft.world.level.biome;

import net.minecraft.world.entity.EntityType;

public final class MobSpawnSettings {
    private MobSpawnSettings() {
    }

    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {
    }
}
