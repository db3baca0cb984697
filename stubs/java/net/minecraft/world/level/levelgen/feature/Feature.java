// Stand-in for Minecraft's Feature: something placed into the world while it generates.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<C extends FeatureConfiguration> {
    private final Codec<C> configurationCodec;

    protected Feature(Codec<C> configurationCodec) {
        this.configurationCodec = configurationCodec;
    }

    public abstract boolean place(FeaturePlaceContext<C> context);
}
