// Stand-in for Minecraft's Feature: something placed into the world while it generates.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<C extends FeatureConfiguration> {
    private final MapCodec<ConfiguredFeature<C, Feature<C>>> configuredCodec;

    protected Feature(Codec<C> configurationCodec) {
        this.configuredCodec = configurationCodec.fieldOf("config").xmap(config -> new ConfiguredFeature<>(this, config), ConfiguredFeature::config);
    }

    public MapCodec<ConfiguredFeature<C, Feature<C>>> configuredCodec() {
        return configuredCodec;
    }

    public abstract boolean place(FeaturePlaceContext<C> context);
}
