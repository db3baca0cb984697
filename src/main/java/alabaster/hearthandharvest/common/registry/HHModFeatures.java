/*
 * The mod's world generation features.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.worldgen.NestFeature;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Registers the mod's one world generation feature, the nest.
 */
public class HHModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "hearthandharvest");

    /**
     * NestFeature is built with NoneFeatureConfiguration's codec, so any configured feature that
     * uses it carries no settings of its own.
     */
    public static final DeferredHolder<Feature<?>, NestFeature> NEST = FEATURES.register("nest", () -> new NestFeature(NoneFeatureConfiguration.CODEC));
}
