// Stand-in for Fabric API's BiomeModifications: named biome modifications, applied to each biome they select.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public final class BiomeModifications {
    private record Step(Predicate<BiomeSelectionContext> selector, BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
    }

    private static final List<Step> STEPS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static BiomeModification create(Identifier id) {
        // The id is ignored here.
        return new BiomeModification();
    }

    /** Runs every modification that selects the biome. */
    public static BiomeModificationContext apply(BiomeSelectionContext biome) {
        BiomeModificationContext context = new BiomeModificationContext();
        STEPS.stream().filter(step -> step.selector().test(biome)).forEach(step -> step.modifier().accept(biome, context));
        return context;
    }

    public static final class BiomeModification {
        public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
            // Phase is ignored; steps run in add order, unlike Fabric API, which orders by phase.
            STEPS.add(new Step(selector, modifier));
            return this;
        }
    }
}
