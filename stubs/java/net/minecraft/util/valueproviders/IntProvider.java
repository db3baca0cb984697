// Stand-in for Minecraft's IntProvider: a whole number, fixed or drawn from a range.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public interface IntProvider {
    int sample(RandomSource random);

    int minInclusive();

    int maxInclusive();
}
