/*
 * Decides whether a trellis plant grows, skips or dies under Serene Seasons, and lists its fertile
 * seasons for tooltips, reaching that mod only through reflection. The first check resolves the
 * fertility method and config fields once and caches them in static fields. A failure then, or in
 * any later check, clears availability, and from that point every check returns GROW. Both public
 * methods first find the plant's season item against the four season tags.
 */
package alabaster.hearthandharvest.integration;

import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.fabric.fml.ModList;

import com.mojang.logging.LogUtils;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.slf4j.Logger;

/**
 * A soft hook into Serene Seasons for trellis plants, by reflection so nothing breaks when it is
 * absent. A plant's season item is its declared season item, or else the first planting item in
 * one of Serene Seasons' season tags. Out of season the plant grows, skips or dies according to
 * Serene Seasons' out-of-season crop behavior; greenhouse glass above keeps it growing.
 */
public final class SereneSeasonsCompat {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String MODID = "sereneseasons";

    /** The four season tags, in display order. */
    private static final List<TagKey<Item>> SEASON_TAGS = List.of(
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "spring_crops")),
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "summer_crops")),
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "autumn_crops")),
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "winter_crops")));

    private static final TagKey<Block> GREENHOUSE_GLASS =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(MODID, "greenhouse_glass"));

    public enum Result { GROW, SKIP, KILL }

    /**
     * initialized guards the one-time reflective lookup, and available records whether it
     * succeeded; available is cleared again if a later check fails. The handles below are set only
     * when the lookup succeeded.
     */
    private static boolean initialized;
    private static boolean available;
    private static MethodHandle isCropFertile;
    private static Field fertilityConfig;
    private static Field seasonalCrops;
    private static Field outOfSeasonBehavior;

    private SereneSeasonsCompat() {}

    /** GROW when Serene Seasons is absent, seasonal crops are off, or the plant has no season item. */
    public static Result check(Level level, BlockPos pos, TrellisPlant plant) {
        if (!isAvailable()) return Result.GROW;
        Optional<Item> item = seasonItem(plant);
        if (item.isEmpty()) return Result.GROW;
        try {
            // The config is a static field, so it is read with a null receiver, and seasonalCrops
            // is read again on each call.
            Object config = fertilityConfig.get(null);
            if (config == null || !seasonalCrops.getBoolean(config)) return Result.GROW;
            // Serene Seasons' fertility method takes the item's registry id as a string, for
            // example "minecraft:wheat".
            String id = BuiltInRegistries.ITEM.getKey(item.get()).toString();
            // Being fertile in the current season and having greenhouse glass overhead both mean
            // GROW; the glass scan runs only when the season check fails.
            if ((boolean) isCropFertile.invoke(id, level, pos) || hasGlassAbove(level, pos)) {
                return Result.GROW;
            }
            // The behavior is read as an int: 0 grows on a 1-in-6 roll and otherwise skips, 2
            // kills, and any other value, 1 included, skips.
            return switch (outOfSeasonBehavior.getInt(config)) {
                case 0 -> level.getRandom().nextInt(6) == 0 ? Result.GROW : Result.SKIP;
                case 2 -> Result.KILL;
                default -> Result.SKIP;
            };
        } catch (Throwable e) {
            LOGGER.warn("Serene Seasons fertility check failed, trellis plants will ignore seasons", e);
            available = false;
            return Result.GROW;
        }
    }

    /** Season names ("spring", ...) the plant is fertile in - for tooltips. */
    public static List<String> fertileSeasons(TrellisPlant plant) {
        List<String> seasons = new ArrayList<>();
        // Only needs the mod to be loaded, not the reflective hook, since tag membership needs no
        // reflection; without the mod the list stays empty.
        if (!ModList.get().isLoaded(MODID)) return seasons;
        seasonItem(plant).ifPresent(item -> {
            ItemStack stack = new ItemStack(item);
            for (TagKey<Item> tag : SEASON_TAGS) {
                // The name is the tag path minus "_crops", so "summer_crops" gives "summer", and a
                // plant in several tags lists each one.
                if (stack.is(tag)) {seasons.add(tag.location().getPath().replace("_crops", ""));}
            }
        });
        return seasons;
    }

    /** The declared season item if it is in a season tag, else the first planting-item stack that is. */
    private static Optional<Item> seasonItem(TrellisPlant plant) {
        // A declared season item decides alone: if it is in no season tag, the plant counts as
        // season-independent even when its planting items are tagged.
        if (plant.seasonItem().isPresent()) {
            return isListed(new ItemStack(plant.seasonItem().get())) ? plant.seasonItem() : Optional.empty();
        }
        for (ItemStack stack : plant.plantingItem().items().map(ItemStack::new).toList()) {
            if (isListed(stack)) return Optional.of(stack.getItem());
        }
        return Optional.empty();
    }

    private static boolean isListed(ItemStack stack) {
        for (TagKey<Item> tag : SEASON_TAGS) {
            if (stack.is(tag)) return true;
        }
        return false;
    }

    private static boolean hasGlassAbove(Level level, BlockPos pos) {
        // Scans the 16 blocks directly above, pos+1 through pos+16, and glass anywhere in that
        // column counts, whatever lies between.
        for (int i = 1; i <= 16; i++) {
            if (level.getBlockState(pos.above(i)).is(GREENHOUSE_GLASS)) return true;
        }
        return false;
    }

    private static boolean isAvailable() {
        if (!initialized) {
            initialized = true;
            // When the mod is not loaded, nothing is looked up and available stays false;
            // initialized is still set, so the lookup is not retried.
            if (ModList.get().isLoaded(MODID)) {
                try {
                    // publicLookup only finds a public static boolean isCropFertile(String, Level,
                    // BlockPos), and the declared type of ModConfig.fertility gives the class that
                    // holds both flags.
                    Class<?> fertility = Class.forName("sereneseasons.init.ModFertility");
                    isCropFertile = MethodHandles.publicLookup().findStatic(fertility, "isCropFertile",
                            MethodType.methodType(boolean.class, String.class, Level.class, BlockPos.class));
                    fertilityConfig = Class.forName("sereneseasons.init.ModConfig").getField("fertility");
                    Class<?> configClass = fertilityConfig.getType();
                    seasonalCrops = configClass.getField("seasonalCrops");
                    outOfSeasonBehavior = configClass.getField("outOfSeasonCropBehavior");
                    available = true;
                } catch (Throwable e) {
                    LOGGER.warn("Couldn't hook into Serene Seasons, trellis plants will ignore seasons", e);
                }
            }
        }
        return available;
    }
}
