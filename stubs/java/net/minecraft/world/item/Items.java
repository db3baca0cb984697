// Stand-in for Minecraft's Items: the vanilla items the code names.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Items {
    private Items() {
    }

    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item BUCKET = register("bucket", p -> new BucketItem(Fluids.EMPTY, p), new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", p -> new BucketItem(Fluids.WATER, p), new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    /**
     * Milk bucket is a plain item with no consumable component in this stub, so unlike vanilla it
     * can't be drunk.
     */
    public static final Item MILK_BUCKET = register("milk_bucket", Item::new, new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item BOOK = register("book", Item::new, new Item.Properties());
    public static final Item ENCHANTED_BOOK = register("enchanted_book", Item::new, new Item.Properties().stacksTo(1));
    public static final Item GLASS_BOTTLE = register("glass_bottle", Item::new, new Item.Properties());
    public static final Item WHEAT = register("wheat", Item::new, new Item.Properties());
    public static final Item WHEAT_SEEDS = register("wheat_seeds", p -> new BlockItem(Blocks.WHEAT, p), new Item.Properties());
    public static final Item BONE_MEAL = register("bone_meal", BoneMealItem::new, new Item.Properties());
    public static final Item SHEARS = register("shears", ShearsItem::new, new Item.Properties().durability(238));
    public static final Item HONEYCOMB = register("honeycomb", HoneycombItem::new, new Item.Properties());
    /**
     * Vine, rose bush and poppy are plain items in this stub, while vanilla makes them block items
     * that place their blocks.
     */
    public static final Item VINE = register("vine", Item::new, new Item.Properties());
    public static final Item ROSE_BUSH = register("rose_bush", Item::new, new Item.Properties());
    public static final Item POPPY = register("poppy", Item::new, new Item.Properties());
    /**
     * This stub gives the hoe no durability, unlike the vanilla wooden hoe, which wears out.
     */
    public static final Item WOODEN_HOE = register("wooden_hoe", HoeItem::new, new Item.Properties().stacksTo(1));
    /**
     * This stub gives only a stack size and head slot; vanilla armor also has durability and armor
     * attributes, which the other armor items below also lack.
     */
    public static final Item IRON_HELMET = register("iron_helmet", Item::new,
            new Item.Properties().stacksTo(1).component(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.HEAD)));
    public static final Item FEATHER = register("feather", Item::new, new Item.Properties());
    public static final Item FILLED_MAP = register("filled_map", Item::new, new Item.Properties());
    public static final Item CROSSBOW = register("crossbow", Item::new, new Item.Properties().stacksTo(1));
    /**
     * Chicken, carrot and dried kelp carry no food component in this stub, so unlike vanilla they
     * can't be eaten.
     */
    public static final Item CHICKEN = register("chicken", Item::new, new Item.Properties());
    public static final Item CARROT = register("carrot", Item::new, new Item.Properties());
    public static final Item DRIED_KELP = register("dried_kelp", Item::new, new Item.Properties());
    public static final Item TRIDENT = register("trident", Item::new, new Item.Properties().stacksTo(1));
    public static final Item LEATHER_HELMET = armor("leather_helmet", EquipmentSlot.HEAD);
    public static final Item LEATHER_CHESTPLATE = armor("leather_chestplate", EquipmentSlot.CHEST);
    public static final Item LEATHER_LEGGINGS = armor("leather_leggings", EquipmentSlot.LEGS);
    public static final Item LEATHER_BOOTS = armor("leather_boots", EquipmentSlot.FEET);
    public static final Item CHAINMAIL_HELMET = armor("chainmail_helmet", EquipmentSlot.HEAD);
    public static final Item CHAINMAIL_CHESTPLATE = armor("chainmail_chestplate", EquipmentSlot.CHEST);
    public static final Item CHAINMAIL_LEGGINGS = armor("chainmail_leggings", EquipmentSlot.LEGS);
    public static final Item CHAINMAIL_BOOTS = armor("chainmail_boots", EquipmentSlot.FEET);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", EquipmentSlot.CHEST);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", EquipmentSlot.LEGS);
    public static final Item IRON_BOOTS = armor("iron_boots", EquipmentSlot.FEET);
    public static final Item GOLDEN_HELMET = armor("golden_helmet", EquipmentSlot.HEAD);
    public static final Item GOLDEN_CHESTPLATE = armor("golden_chestplate", EquipmentSlot.CHEST);
    public static final Item GOLDEN_LEGGINGS = armor("golden_leggings", EquipmentSlot.LEGS);
    public static final Item GOLDEN_BOOTS = armor("golden_boots", EquipmentSlot.FEET);
    public static final Item DIAMOND_HELMET = armor("diamond_helmet", EquipmentSlot.HEAD);
    public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", EquipmentSlot.CHEST);
    public static final Item DIAMOND_LEGGINGS = armor("diamond_leggings", EquipmentSlot.LEGS);
    public static final Item DIAMOND_BOOTS = armor("diamond_boots", EquipmentSlot.FEET);
    public static final Item POTION = register("potion", Item::new, new Item.Properties().stacksTo(1));
    public static final Item POISONOUS_POTATO = register("poisonous_potato", Item::new, new Item.Properties());
    public static final Item REDSTONE = register("redstone", Item::new, new Item.Properties());
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", Item::new, new Item.Properties());
    public static final Item FERMENTED_SPIDER_EYE = register("fermented_spider_eye", Item::new, new Item.Properties());

    private static Item armor(String name, EquipmentSlot slot) {
        return register(name, Item::new, new Item.Properties().stacksTo(1).component(DataComponents.EQUIPPABLE, new Equippable(slot)));
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key.identifier(), factory.apply(properties.setId(key)));
    }
}
