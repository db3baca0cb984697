/*
 * The mod's tags.
 */
package alabaster.hearthandharvest.common.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Declares tag keys for items, blocks and entity types, all in the mod's namespace through the id
 * helper. A key names a tag only; which entries belong to it comes from the tag data loaded for
 * the registry, not from this class.
 */
public class HHModTags {
    /**
     * Item tags begin here; a key whose tag has no loaded data matches no item.
     */
    public static final TagKey<Item> VILLAGER_PICKS_UP = TagKey.create(Registries.ITEM, id("villager_picks_up"));
    public static final TagKey<Item> BONEMEAL_SUBSTITUTES = TagKey.create(Registries.ITEM, id("bonemeal_substitutes"));
    public static final TagKey<Item> CROW_STASH = TagKey.create(Registries.ITEM, id("crow_stash"));
    public static final TagKey<Item> SEEDS = TagKey.create(Registries.ITEM, id("seeds"));
    public static final TagKey<Item> SAP = TagKey.create(Registries.ITEM, id("sap"));
    public static final TagKey<Item> HORSESHOES = TagKey.create(Registries.ITEM, id("horseshoes"));
    public static final TagKey<Item> PITCHFORKS = TagKey.create(Registries.ITEM, id("pitchforks"));
    public static final TagKey<Item> SALTED_FOODS = TagKey.create(Registries.ITEM, id("salted_foods"));
    /**
     * Block tags: the registry given to TagKey.create decides which kind of object a key can be
     * checked against.
     */
    public static final TagKey<Block> SAP_CAULDRONS = TagKey.create(Registries.BLOCK, id("sap_cauldrons"));
    public static final TagKey<Block> MULCH = TagKey.create(Registries.BLOCK, id("mulch"));
    public static final TagKey<Block> SALT_BLOCKS = TagKey.create(Registries.BLOCK, id("salt_blocks"));
    /**
     * Entity type tags use the ENTITY_TYPE registry, so they match entity types, not individual
     * entities.
     */
    public static final TagKey<EntityType<?>> CAN_POOP = TagKey.create(Registries.ENTITY_TYPE, id("can_poop"));
    public static final TagKey<EntityType<?>> CAN_BE_BUTCHERED = TagKey.create(Registries.ENTITY_TYPE, id("can_be_butchered"));

    /**
     * Builds an id like hearthandharvest:mulch from a bare path, so no key repeats the namespace.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("hearthandharvest", path);
    }
}
