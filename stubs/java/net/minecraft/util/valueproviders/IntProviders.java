// Stand-in for Minecraft's IntProviders: codecs of int providers (a number, or {"type": "uniform", "min_inclusive", "max_inclusive"}).
package net.minecraft.util.valueproviders;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class IntProviders {
    private IntProviders() {
    }

    /**
     * Unlike Minecraft's, no check that max_inclusive is not below min_inclusive.
     */
    private static final Codec<UniformInt> UNIFORM = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("min_inclusive").forGetter(UniformInt::minInclusive),
            Codec.INT.fieldOf("max_inclusive").forGetter(UniformInt::maxInclusive)
    ).apply(instance, UniformInt::new));

    public static final Codec<IntProvider> CODEC = Codec.either(Codec.INT, UNIFORM).xmap(
            either -> either.map(ConstantInt::of, uniform -> uniform),
            provider -> provider instanceof ConstantInt constant ? Either.left(constant.value()) : Either.right((UniformInt) provider));

    public static final Codec<IntProvider> POSITIVE_CODEC = CODEC.validate(provider -> provider.minInclusive() > 0
            ? DataResult.success(provider) : DataResult.error(() -> "Value must be positive: " + provider));
}
