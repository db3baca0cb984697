/*
 * Evaluates NeoForge condition JSON with three outcomes: true, false, or empty when a condition
 * type or its shape is not understood. testAll treats an array as an AND and passes anything else
 * to test. test handles a single object and calls back into testAll and itself for nested not, and
 * and or. An empty result anywhere makes the whole answer empty, so a caller can skip the entry
 * instead of guessing.
 */
package alabaster.hearthandharvest.fabric.registries.datamaps;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Evaluates NeoForge's resource conditions (the {@code "type": "neoforge:..."} form).
 *
 * <p>A condition that cannot be evaluated here yields an empty result.
 */
public final class NeoConditions {

    private NeoConditions() {
    }

    /**
     * Tests a list of conditions, all of which must hold; a single condition is tested on its own.
     * Empty if any condition cannot be evaluated.
     */
    public static Optional<Boolean> testAll(JsonElement list) {
        if (!(list instanceof JsonArray array)) {
            return test(list);
        }
        // An empty array yields true.
        boolean all = true;
        for (JsonElement element : array) {
            // The loop does not stop at the first false, so an unknown condition later in the list
            // still makes the whole result empty.
            Optional<Boolean> one = test(element);
            if (one.isEmpty()) {
                return Optional.empty();
            }
            all &= one.get();
        }
        return Optional.of(all);
    }

    public static Optional<Boolean> test(JsonElement element) {
        // A non-object, or an object without a type field, counts as not understood rather than
        // false.
        if (!(element instanceof JsonObject object) || !object.has("type")) {
            return Optional.empty();
        }

        return switch (object.get("type").getAsString()) {
            case "neoforge:true" -> Optional.of(true);
            case "neoforge:false" -> Optional.of(false);
            // The negation of an unknown condition stays empty.
            case "neoforge:not" -> test(object.get("value")).map(value -> !value);
            case "neoforge:and" -> testAll(object.get("values"));
            case "neoforge:or" -> {
                // Like testAll, this keeps going after a true, and an empty values array gives
                // false.
                boolean any = false;
                for (JsonElement child : object.getAsJsonArray("values")) {
                    Optional<Boolean> one = test(child);
                    if (one.isEmpty()) {
                        yield Optional.empty();
                    }
                    any |= one.get();
                }
                yield Optional.of(any);
            }
            // Checked against Fabric's loaded mods, so it only matches a mod that uses the same ID
            // under Fabric.
            case "neoforge:mod_loaded" -> Optional.of(FabricLoader.getInstance()
                    .isModLoaded(object.get("modid").getAsString()));
            // When the loader evaluates conditions at tag load, the item registry is already
            // filled, so this sees every registered item.
            case "neoforge:item_exists" -> Optional.of(BuiltInRegistries.ITEM.containsKey(
                    Identifier.parse(object.get("item").getAsString())));
            default -> Optional.empty();
        };
    }
}
