// Stand-in for Minecraft's ItemTags: vanilla item tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    private ItemTags() {
    }

    public static final TagKey<Item> AXES = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("axes"));
    public static final TagKey<Item> MEAT = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("meat"));
    public static final TagKey<Item> HOES = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("hoes"));
    public static final TagKey<Item> VILLAGER_PLANTABLE_SEEDS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("villager_plantable_seeds"));
    public static final TagKey<Item> PARROT_FOOD = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("parrot_food"));
}
