// Stand-in for Minecraft's LootContext: one roll's parameters and random.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextKey;

public class LootContext {
    private final LootParams params;
    private final RandomSource random = RandomSource.create();

    /**
     * Each context gets a fresh random; Minecraft's can come from a seed.
     */
    LootContext(LootParams params) {
        this.params = params;
    }

    public <T> T getOptionalParameter(ContextKey<T> key) {
        return params.getOptionalParameter(key);
    }

    public RandomSource getRandom() {
        return random;
    }
}
