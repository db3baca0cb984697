// Stand-in for Minecraft's LootContextParams: the keys of loot context parameters.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public final class LootContextParams {
    private LootContextParams() {
    }

    public static final ContextKey<Entity> ATTACKING_ENTITY = ContextKey.vanilla("attacking_entity");
    public static final ContextKey<ItemStack> TOOL = ContextKey.vanilla("tool");
}
