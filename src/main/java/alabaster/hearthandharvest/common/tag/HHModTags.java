/*
 * The mod's tags.
 */
package alabaster.hearthandharvest.common.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class HHModTags {
    public static final TagKey<Item> VILLAGER_PICKS_UP = TagKey.create(Registries.ITEM, id("villager_picks_up"));
    public static final TagKey<Item> BONEMEAL_SUBSTITUTES = TagKey.create(Registries.ITEM, id("bonemeal_substitutes"));
    public static final TagKey<EntityType<?>> CAN_POOP = TagKey.create(Registries.ENTITY_TYPE, id("can_poop"));
    public static final TagKey<EntityType<?>> CAN_BE_BUTCHERED = TagKey.create(Registries.ENTITY_TYPE, id("can_be_butchered"));

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("hearthandharvest", path);
    }
}
