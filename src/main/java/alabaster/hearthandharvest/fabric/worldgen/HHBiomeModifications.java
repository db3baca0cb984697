/*
 * Reads the biome modifier JSON files packaged in the mod at startup and registers each one as a
 * Fabric biome modification in the additions phase. init lists the files in sorted order, reads
 * each file's "type" and dispatches it to a handler. Each handler builds a biome predicate and its
 * data from the JSON, then registers a callback that Fabric runs for every matching biome. The
 * helpers at the bottom turn JSON strings or arrays into identifiers, feature keys, biome
 * predicates and decoration steps. An I/O failure aborts startup, while an unknown type is only
 * logged.
 */
package alabaster.hearthandharvest.fabric.worldgen;

import alabaster.hearthandharvest.HearthAndHarvest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Applies the biome modifier json files bundled in the mod's jar through Fabric's biome API.
 * Modifier types this class does not know are logged and skipped.
 */
public final class HHBiomeModifications {

    private HHBiomeModifications() {}

    public static void init() {
        // The container is looked up by the mod's own id, so orElseThrow only fires if that id is
        // absent; a missing directory gives null and registers nothing.
        Path dir = FabricLoader.getInstance().getModContainer("hearthandharvest").orElseThrow()
                .findPath("data/hearthandharvest/neoforge/biome_modifier").orElse(null);
        if (dir == null) {
            HearthAndHarvest.LOGGER.error("No biome modifiers found in the jar - wild crops, mums, "
                    + "salt caves, nests and crows will not generate");
            return;
        }
        List<String> applied = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            // Sorting the paths gives the same registration order on every launch, whatever order
            // the directory listing returns.
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    // The file name without ".json", for example "wild_crops.json" giving
                    // "wild_crops", becomes the path of the modification id in the
                    // hearthandharvest namespace.
                    String name = file.getFileName().toString().replace(".json", "");
                    // A missing or non-string "type" makes GsonHelper throw a JsonSyntaxException,
                    // which is not an IOException and so leaves init uncaught.
                    String type = GsonHelper.getAsString(json, "type");
                    switch (type) {
                        case "neoforge:add_features" -> addFeatures(name, json);
                        case "neoforge:add_spawns" -> addSpawns(name, json);
                        case "farmersdelight:add_features_by_filter" -> addFeaturesByFilter(name, json);
                        default -> {
                            HearthAndHarvest.LOGGER.error("Biome modifier {} has type {}, which this "
                                    + "port does not apply - skipped", name, type);
                            // continue jumps past applied.add, so skipped modifiers are not listed
                            // as applied.
                            continue;
                        }
                    }
                    applied.add(name);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read Hearth and Harvest's biome modifiers", e);
        }
        HearthAndHarvest.LOGGER.info("Biome modifications registered: {}", applied);
    }

    private static void addFeatures(String name, JsonObject json) {
        Predicate<BiomeSelectionContext> biomes = biomes(json.get("biomes"));
        GenerationStep.Decoration step = step(json);
        List<ResourceKey<PlacedFeature>> features = features(json.get("features"));
        // The JSON is parsed now, during init; the callback only captures the prepared predicate,
        // step and key list.
        BiomeModifications.create(Identifier.fromNamespaceAndPath("hearthandharvest", name))
                .add(ModificationPhase.ADDITIONS, biomes::test, (context, modification) -> features.forEach(
                        f -> modification.getGenerationSettings().addFeature(step, f)));
    }

    private static void addSpawns(String name, JsonObject json) {
        Predicate<BiomeSelectionContext> biomes = biomes(json.get("biomes"));
        JsonElement spawnersJson = json.get("spawners");
        List<JsonObject> spawners = new ArrayList<>();
        // "spawners" may be a single object or an array, and both forms become one list.
        if (spawnersJson.isJsonArray()) {
            spawnersJson.getAsJsonArray().forEach(e -> spawners.add(e.getAsJsonObject()));
        } else {
            spawners.add(spawnersJson.getAsJsonObject());
        }
        BiomeModifications.create(Identifier.fromNamespaceAndPath("hearthandharvest", name))
                .add(ModificationPhase.ADDITIONS, biomes::test, (context, modification) -> {
                    for (JsonObject spawner : spawners) {
                        // Unlike features, spawner fields are read inside the callback, so the
                        // type id, counts and weight are parsed each time a matching biome is
                        // modified, and a bad entry fails only at that point.
                        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(
                                Identifier.parse(GsonHelper.getAsString(spawner, "type")));
                        // The spawn category comes from the entity type itself, and the weight is
                        // passed apart from the min and max count range.
                        modification.getMobSpawnSettings().addSpawn(type.getCategory(), new MobSpawnSettings
                                .SpawnerData(type, GsonHelper.getAsInt(spawner, "minCount"),
                                GsonHelper.getAsInt(spawner, "maxCount")),
                                GsonHelper.getAsInt(spawner, "weight"));
                    }
                });
    }

    /** Allowed and not denied biomes, optionally limited to a base temperature range. */
    private static void addFeaturesByFilter(String name, JsonObject json) {
        Predicate<BiomeSelectionContext> allowed = biomes(json.get("allowed_biomes"));
        // With no "denied_biomes", nothing is denied.
        Predicate<BiomeSelectionContext> denied = json.has("denied_biomes")
                ? biomes(json.get("denied_biomes")) : c -> false;
        // Boxed Float lets an absent bound stay null, and the selector then skips that side of the
        // check.
        Float min = json.has("min_temperature")
                ? GsonHelper.getAsFloat(json, "min_temperature") : null;
        Float max = json.has("max_temperature")
                ? GsonHelper.getAsFloat(json, "max_temperature") : null;
        GenerationStep.Decoration step = step(json);
        List<ResourceKey<PlacedFeature>> features = features(json.get("features"));
        // A biome passes only if it is allowed, not denied, and has a base temperature within
        // whichever inclusive bounds are present; with min 0.5 and no max, a biome at 0.8 passes
        // and one at 0.2 does not.
        Predicate<BiomeSelectionContext> selector = context -> {
            if (!allowed.test(context) || denied.test(context)) return false;
            float temperature = context.getBiome().getBaseTemperature();
            return (min == null || temperature >= min) && (max == null || temperature <= max);
        };
        BiomeModifications.create(Identifier.fromNamespaceAndPath("hearthandharvest", name))
                .add(ModificationPhase.ADDITIONS, selector, (context, modification) -> features.forEach(
                        f -> modification.getGenerationSettings().addFeature(step, f)));
    }

    private static GenerationStep.Decoration step(JsonObject json) {
        // Upper-casing with the root locale maps "vegetal_decoration" to VEGETAL_DECORATION on any
        // system locale; an unknown name makes valueOf throw IllegalArgumentException.
        return GenerationStep.Decoration.valueOf(GsonHelper.getAsString(json, "step")
                .toUpperCase(Locale.ROOT));
    }

    private static List<ResourceKey<PlacedFeature>> features(JsonElement element) {
        List<ResourceKey<PlacedFeature>> features = new ArrayList<>();
        for (Identifier id : ids(element)) {
            // Only keys are built; the placed features themselves are not looked up here.
            features.add(ResourceKey.create(Registries.PLACED_FEATURE, id));
        }
        return features;
    }

    private static Predicate<BiomeSelectionContext> biomes(JsonElement element) {
        // A single string starting with "#" names a biome tag, for example "#minecraft:is_forest",
        // and matches by tag membership; any other string or an array lists exact biome ids.
        if (element.isJsonPrimitive() && element.getAsString().startsWith("#")) {
            TagKey<Biome> tag = TagKey.create(Registries.BIOME,
                    Identifier.parse(element.getAsString().substring(1)));
            return context -> context.hasTag(tag);
        }
        List<Identifier> ids = ids(element);
        return context -> ids.contains(context.getBiomeKey().identifier());
    }

    private static List<Identifier> ids(JsonElement element) {
        List<Identifier> ids = new ArrayList<>();
        if (element.isJsonArray()) {
            // Every element must be a string, and Identifier.parse gives a string without a
            // namespace the "minecraft" namespace.
            for (JsonElement e : element.getAsJsonArray()) ids.add(Identifier.parse(e.getAsString()));
        } else {
            ids.add(Identifier.parse(element.getAsString()));
        }
        return ids;
    }
}
