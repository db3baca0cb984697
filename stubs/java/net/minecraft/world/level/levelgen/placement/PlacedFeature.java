// Stand-in for Minecraft's PlacedFeature: a configured feature to place (its placement is not modelled: the host generates no world).
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature) {
    public static final Codec<PlacedFeature> DIRECT_CODEC = ConfiguredFeature.CODEC.fieldOf("feature").xmap(PlacedFeature::new, PlacedFeature::feature).codec();
}
