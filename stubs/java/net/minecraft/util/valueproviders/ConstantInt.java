// Stand-in for Minecraft's ConstantInt.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/**
 * Read through value() here, where the game's class offers getValue().
 */
public record ConstantInt(int value) implements IntProvider {
    public static ConstantInt of(int value) {
        return new ConstantInt(value);
    }

    @Override
    public int sample(RandomSource random) {
        return value;
    }

    @Override
    public int minInclusive() {
        return value;
    }

    @Override
    public int maxInclusive() {
        return value;
    }
}
