/*
 * The mod's items: block items for its blocks, tools, food and crops. The food values follow the
 * game's own: fruit, nuts and slices eat like sweet berries or a slice of cake (2 nutrition, 0.1
 * saturation modifier), whole pies and the carrot cake like pumpkin pie (8, 0.3).
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.item.CheeseSliceItem;
import alabaster.hearthandharvest.common.item.CleaverItem;
import alabaster.hearthandharvest.common.item.CrateBlockItem;
import alabaster.hearthandharvest.common.item.FarmersHatItem;
import alabaster.hearthandharvest.common.item.FertilizerBagItem;
import alabaster.hearthandharvest.common.item.JarBlockItem;
import alabaster.hearthandharvest.common.item.ManureItem;
import alabaster.hearthandharvest.common.item.ScarecrowBlockItem;
import alabaster.hearthandharvest.common.item.TrellisBlockItem;
import alabaster.hearthandharvest.common.item.WateringCanItem;
import alabaster.hearthandharvest.common.item.WineBottleItem;
import alabaster.hearthandharvest.fabric.food.FoodProperties;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Declares the mod's items as holders in one deferred register under the "hearthandharvest"
 * namespace. Each holder goes through register, either directly or through one of four helpers:
 * item for plain items, food for edible ones, block for items that place a block, and can, which
 * is block with a watering-can factory. register wraps construction in a supplier, so an item, and
 * any block it is tied to, is created only when the register calls that supplier, not while this
 * class initializes. Static fields initialize top to bottom, so the register and the two food
 * values must stay above the holders that use them.
 */
public class HHModItems {
    /**
     * Every helper calls ITEMS.register, so this field must be initialized before any holder;
     * placed below them it would still be null when the first holder is built.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.createItems("hearthandharvest");
    /**
     * food() receives this value while the holder fields initialize, so it must be declared above
     * them or those items would get null. It is shared by the berries, grapes, peanut, cherry,
     * slices and cheese slice.
     */
    private static final FoodProperties SMALL = new FoodProperties.Builder().nutrition(2).saturationModifier(0.1F).build();
    /**
     * Used by the five whole pies and the carrot cake, with the same ordering rule as SMALL.
     */
    private static final FoodProperties WHOLE = new FoodProperties.Builder().nutrition(8).saturationModifier(0.3F).build();

    /**
     * The two seeds are plain items with no food or block tie here; together with CORN they are
     * the items VillageCrops adds to the farmer's requested items.
     */
    public static final DeferredHolder<Item, Item> COTTON_SEEDS = item("cotton_seeds");
    public static final DeferredHolder<Item, Item> SUNFLOWER_SEEDS = item("sunflower_seeds");
    public static final DeferredHolder<Item, Item> BLUEBERRIES = food("blueberries", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> RASPBERRY = food("raspberry", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> COTTON_BALE = item("cotton_bale");
    public static final DeferredHolder<Item, Item> WILD_COTTON = item("wild_cotton");
    public static final DeferredHolder<Item, Item> WILD_PEANUTS = item("wild_peanuts");
    public static final DeferredHolder<Item, Item> WILD_GREEN_GRAPES = item("wild_green_grapes");
    public static final DeferredHolder<Item, Item> WILD_RED_GRAPES = item("wild_red_grapes");
    public static final DeferredHolder<Item, Item> GREEN_GRAPES = food("green_grapes", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> RED_GRAPES = food("red_grapes", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> HOPS = item("hops");
    public static final DeferredHolder<Item, Item> COTTON = item("cotton");
    public static final DeferredHolder<Item, Item> PEANUT = food("peanut", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> CHERRY = food("cherry", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> BLUEBERRY_PIE_SLICE = food("blueberry_pie_slice", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> RASPBERRY_PIE_SLICE = food("raspberry_pie_slice", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> GRAPE_PIE_SLICE = food("grape_pie_slice", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> PEANUT_BUTTER_PIE_SLICE = food("peanut_butter_pie_slice", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> CHICKEN_POT_PIE_SLICE = food("chicken_pot_pie_slice", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> CARROT_CAKE_SLICE = food("carrot_cake_slice", SMALL, Item::new);
    public static final DeferredHolder<Item, Item> BLUEBERRY_PIE = food("blueberry_pie", WHOLE, Item::new);
    public static final DeferredHolder<Item, Item> RASPBERRY_PIE = food("raspberry_pie", WHOLE, Item::new);
    public static final DeferredHolder<Item, Item> GRAPE_PIE = food("grape_pie", WHOLE, Item::new);
    public static final DeferredHolder<Item, Item> PEANUT_BUTTER_PIE = food("peanut_butter_pie", WHOLE, Item::new);
    public static final DeferredHolder<Item, Item> CHICKEN_POT_PIE = food("chicken_pot_pie", WHOLE, Item::new);
    public static final DeferredHolder<Item, Item> CARROT_CAKE = food("carrot_cake", WHOLE, Item::new);
    /**
     * Corn is registered as a block item for the corn stalk block, not as a food, so using it
     * places that block.
     */
    public static final DeferredHolder<Item, Item> CORN = block("corn", HHModBlocks.CORN_STALK, BlockItem::new);
    public static final DeferredHolder<Item, Item> CROW_FEATHER = item("crow_feather");
    public static final DeferredHolder<Item, Item> MANURE = register("manure", ManureItem::new);
    /**
     * The lambda changes the properties before the constructor runs, so the bag never stacks above
     * one.
     */
    public static final DeferredHolder<Item, Item> FERTILIZER_BAG = register("fertilizer_bag", properties -> new FertilizerBagItem(properties.stacksTo(1)));
    /**
     * The cheese slice eats like the other small foods but is built by CheeseSliceItem, because
     * food() passes its finished properties to any factory.
     */
    public static final DeferredHolder<Item, Item> CHEESE_SLICE = food("cheese_slice", SMALL, CheeseSliceItem::new);
    public static final DeferredHolder<Item, Item> FARMERS_HAT = register("farmers_hat", FarmersHatItem::new);
    /**
     * In vanilla, durability(250) also limits the stack to one, so no separate stacksTo call is
     * needed.
     */
    public static final DeferredHolder<Item, Item> CLEAVER = register("cleaver", properties -> new CleaverItem(properties.durability(250)));
    public static final DeferredHolder<Item, Item> WINE_BOTTLE = register("wine_bottle", properties -> new WineBottleItem(properties.stacksTo(1)));
    /**
     * The scarecrow, trellis, crate and jar items have their own block item classes; the other
     * block items here use plain BlockItem.
     */
    public static final DeferredHolder<Item, Item> SCARECROW = block("scarecrow", HHModBlocks.SCARECROW, ScarecrowBlockItem::new);
    public static final DeferredHolder<Item, Item> TRELLIS = block("trellis", HHModBlocks.TRELLIS, TrellisBlockItem::new);
    public static final DeferredHolder<Item, Item> CROP_TRELLIS = block("crop_trellis", HHModBlocks.CROP_TRELLIS, BlockItem::new);
    public static final DeferredHolder<Item, Item> NEST = block("nest", HHModBlocks.NEST, BlockItem::new);
    public static final DeferredHolder<Item, Item> PREP_TABLE = block("prep_table", HHModBlocks.PREP_TABLE, BlockItem::new);
    public static final DeferredHolder<Item, Item> CRATE = block("crate", HHModBlocks.CRATE, CrateBlockItem::new);
    public static final DeferredHolder<Item, Item> JAR = block("jar", HHModBlocks.JAR, JarBlockItem::new);
    public static final DeferredHolder<Item, Item> SPRINKLER = block("sprinkler", HHModBlocks.SPRINKLER, BlockItem::new);
    public static final DeferredHolder<Item, Item> CASK = block("cask", HHModBlocks.CASK, BlockItem::new);
    public static final DeferredHolder<Item, Item> KEG = block("keg", HHModBlocks.KEG, BlockItem::new);
    /**
     * Each of the eight can items is tied to its matching can block, one for every weathering
     * stage with and without wax.
     */
    public static final DeferredHolder<Item, Item> WATERING_CAN = can("watering_can", HHModBlocks.WATERING_CAN);
    public static final DeferredHolder<Item, Item> EXPOSED_WATERING_CAN = can("exposed_watering_can", HHModBlocks.EXPOSED_WATERING_CAN);
    public static final DeferredHolder<Item, Item> WEATHERED_WATERING_CAN = can("weathered_watering_can", HHModBlocks.WEATHERED_WATERING_CAN);
    public static final DeferredHolder<Item, Item> OXIDIZED_WATERING_CAN = can("oxidized_watering_can", HHModBlocks.OXIDIZED_WATERING_CAN);
    public static final DeferredHolder<Item, Item> WAXED_WATERING_CAN = can("waxed_watering_can", HHModBlocks.WAXED_WATERING_CAN);
    public static final DeferredHolder<Item, Item> WAXED_EXPOSED_WATERING_CAN = can("waxed_exposed_watering_can", HHModBlocks.WAXED_EXPOSED_WATERING_CAN);
    public static final DeferredHolder<Item, Item> WAXED_WEATHERED_WATERING_CAN = can("waxed_weathered_watering_can", HHModBlocks.WAXED_WEATHERED_WATERING_CAN);
    public static final DeferredHolder<Item, Item> WAXED_OXIDIZED_WATERING_CAN = can("waxed_oxidized_watering_can", HHModBlocks.WAXED_OXIDIZED_WATERING_CAN);

    /**
     * A new Item.Properties is made inside the supplier for each item, because the helpers chain
     * changes such as stacksTo onto it. A shared instance would carry one item's settings into the
     * next.
     */
    private static DeferredHolder<Item, Item> register(String name, Function<Item.Properties, Item> factory) {
        return ITEMS.register(name, () -> factory.apply(new Item.Properties()));
    }

    /**
     * Vanilla Item with default properties: no food, no durability and the default stack size.
     */
    private static DeferredHolder<Item, Item> item(String name) {
        return register(name, Item::new);
    }

    /**
     * The food settings come from the given FoodProperties through vanilla() and consumable().
     * They are set on the properties before the factory runs, so custom item classes such as
     * CheeseSliceItem still receive them.
     */
    private static DeferredHolder<Item, Item> food(String name, FoodProperties food, Function<Item.Properties, Item> factory) {
        return register(name, properties -> factory.apply(properties.food(food.vanilla(), food.consumable())));
    }

    /**
     * The block supplier is read only inside the item's supplier, so the block must exist when the
     * item is built, not when this class initializes. useBlockDescriptionPrefix gives the item the
     * block's translation key.
     */
    private static DeferredHolder<Item, Item> block(String name, Supplier<Block> block, BiFunction<Block, Item.Properties, Item> factory) {
        return register(name, properties -> factory.apply(block.get(), properties.useBlockDescriptionPrefix()));
    }

    /**
     * The lambda's can parameter is the block that block() fetched; each WateringCanItem gets it
     * with properties limited to a stack of one.
     */
    private static DeferredHolder<Item, Item> can(String name, Supplier<Block> block) {
        return block(name, block, (can, properties) -> new WateringCanItem(can, properties.stacksTo(1)));
    }
}
