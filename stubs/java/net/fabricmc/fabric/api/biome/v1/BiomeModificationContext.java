// Stand-in for Fabric API's BiomeModificationContext: what a modification adds to a biome, kept in lists.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Additions are only recorded in two lists here, whereas Fabric API's context edits the biome's
 * own settings and can also remove entries.
 */
public final class BiomeModificationContext {
    public record Feature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
    }

    public record Spawn(MobCategory category, MobSpawnSettings.SpawnerData spawner, int weight) {
    }

    private final List<Feature> features = new ArrayList<>();
    private final List<Spawn> spawns = new ArrayList<>();

    public List<Feature> features() {
        return features;
    }

    public List<Spawn> spawns() {
        return spawns;
    }

    public GenerationSettingsContext getGenerationSettings() {
        return (step, feature) -> features.add(new Feature(step, feature));
    }

    public MobSpawnSettingsContext getMobSpawnSettings() {
        return (category, spawner, weight) -> spawns.add(new Spawn(category, spawner, weight));
    }

    public interface GenerationSettingsContext {
        void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature);
    }

    public interface MobSpawnSettingsContext {
        void addSpawn(MobCategory category, MobSpawnSettings.SpawnerData spawner, int weight);
    }
}
