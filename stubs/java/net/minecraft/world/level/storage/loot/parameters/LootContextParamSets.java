// Stand-in for Minecraft's LootContextParamSets: the parameter sets loot is rolled with, each built by register.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.function.Consumer;

import net.minecraft.util.context.ContextKeySet;

public class LootContextParamSets {
    public static final ContextKeySet CHEST = register("chest", builder -> {
    });
    public static final ContextKeySet FISHING = register("fishing", builder -> builder.required(LootContextParams.TOOL));

    private static ContextKeySet register(String name, Consumer<ContextKeySet.Builder> consumer) {
        ContextKeySet.Builder builder = new ContextKeySet.Builder();
        consumer.accept(builder);
        return builder.build();
    }
}
