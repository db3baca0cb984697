/*
 * Declares three data maps in the neoforge namespace, for item fuels and for block oxidation and
 * waxing, and feeds this mod's entries into Fabric. Fuels are read from the current table each
 * time Fabric builds its fuel values, so they follow reloads. Copper pairs are pushed on each
 * block-registry update, and the APPLIED maps track them because Fabric's registry only accepts
 * additions. Each file codec accepts an object or a bare value, and the sync codec always uses the
 * bare form. init must run before the loader's first reload.
 */
package alabaster.hearthandharvest.fabric.registries.datamaps;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.fabricmc.fabric.api.registry.OxidizableBlocksRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * NeoForge's own built-in data maps, under the {@code neoforge} namespace: {@code furnace_fuels},
 * {@code oxidizables} and {@code waxables}. This mod's entries are fed into Fabric's fuel values
 * and oxidation registry.
 */
public final class NeoForgeBuiltinDataMaps {

    private NeoForgeBuiltinDataMaps() {
    }

    private static final Logger LOGGER = LogManager.getLogger("hearthandharvest-datamaps");

    // ----------------------------------------------------------------- types

    /** {@code neoforge:furnace_fuels}: a fuel, and how long it burns, in ticks. */
    public record FurnaceFuel(int burnTime) {

        // Either {"burn_time": n} or a bare positive integer.
        static final Codec<FurnaceFuel> BURN_TIME_CODEC = ExtraCodecs.POSITIVE_INT.xmap(FurnaceFuel::new, FurnaceFuel::burnTime);
        /**
         * The object form is tried first, so {"burn_time": 200} and 200 both decode to
         * FurnaceFuel(200); zero or a negative number fails either way.
         */
        static final Codec<FurnaceFuel> CODEC = Codec.withAlternative(
                RecordCodecBuilder.create(in -> in.group(
                        ExtraCodecs.POSITIVE_INT.fieldOf("burn_time").forGetter(FurnaceFuel::burnTime)
                ).apply(in, FurnaceFuel::new)), BURN_TIME_CODEC);
    }

    /**
     * NeoForge's {@code Oxidizable}: either {@code {"next_oxidation_stage": id}} or a bare block ID.
     */
    public record Oxidizable(Block nextOxidationStage) {

        static final Codec<Oxidizable> OXIDIZABLE_CODEC = BuiltInRegistries.BLOCK.byNameCodec()
                .xmap(Oxidizable::new, Oxidizable::nextOxidationStage);

        /**
         * Accepts {"next_oxidation_stage": "ns:block"} or the bare "ns:block", and both decode to
         * the same value.
         */
        static final Codec<Oxidizable> CODEC = Codec.withAlternative(
                RecordCodecBuilder.create(in -> in.group(
                        BuiltInRegistries.BLOCK.byNameCodec().fieldOf("next_oxidation_stage").forGetter(Oxidizable::nextOxidationStage)
                ).apply(in, Oxidizable::new)), OXIDIZABLE_CODEC);
    }

    /** NeoForge's {@code Waxable}. */
    public record Waxable(Block waxed) {

        static final Codec<Waxable> WAXABLE_CODEC = BuiltInRegistries.BLOCK.byNameCodec()
                .xmap(Waxable::new, Waxable::waxed);

        /**
         * Same two shapes as Oxidizable, with the field named waxed.
         */
        static final Codec<Waxable> CODEC = Codec.withAlternative(
                RecordCodecBuilder.create(in -> in.group(
                        BuiltInRegistries.BLOCK.byNameCodec().fieldOf("waxed").forGetter(Waxable::waxed)
                ).apply(in, Waxable::new)), WAXABLE_CODEC);
    }

    /**
     * Synced as a bare positive integer per item.
     */
    public static final DataMapType<Item, FurnaceFuel> FURNACE_FUELS = DataMapType
            .builder(id("furnace_fuels"), Registries.ITEM, FurnaceFuel.CODEC)
            .synced(FurnaceFuel.BURN_TIME_CODEC, false)
            .build();

    public static final DataMapType<Block, Oxidizable> OXIDIZABLES = DataMapType
            .builder(id("oxidizables"), Registries.BLOCK, Oxidizable.CODEC)
            .synced(Oxidizable.OXIDIZABLE_CODEC, false)
            .build();

    public static final DataMapType<Block, Waxable> WAXABLES = DataMapType
            .builder(id("waxables"), Registries.BLOCK, Waxable.CODEC)
            .synced(Waxable.WAXABLE_CODEC, false)
            .build();

    /** What has already been registered with Fabric, which cannot be undone until restart. */
    private static final Map<Block, Block> APPLIED_OXIDATION = new HashMap<>();
    /**
     * Kept apart from APPLIED_OXIDATION because one block can be both an oxidation source and a
     * waxing source, with different targets.
     */
    private static final Map<Block, Block> APPLIED_WAXING = new HashMap<>();

    public static void init() {
        DataMapLoader.register(FURNACE_FUELS);
        DataMapLoader.register(OXIDIZABLES);
        DataMapLoader.register(WAXABLES);

        // This mod's fuels are added whenever Fabric builds the fuel values.
        FuelValueEvents.BUILD.register((builder, context) -> {
            // Only keys in this mod's namespace are added here; other entries in the same map are
            // ignored.
            for (var entry : FURNACE_FUELS.values().entrySet()) {
                if (ours(entry.getKey())) {
                    builder.add(BuiltInRegistries.ITEM.getValue(entry.getKey()), entry.getValue().burnTime());
                }
            }
        });

        // Every block data map update, whether from a server reload or a client sync, reruns the
        // copper pass.
        DataMapLoader.addListener(event -> event.ifRegistry(Registries.BLOCK, registry -> applyCopper()));
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("neoforge", path);
    }

    private static boolean ours(ResourceKey<?> key) {
        return key.identifier().getNamespace().equals("hearthandharvest");
    }

    // --------------------------------------------------------------- copper

    private static synchronized void applyCopper() {
        for (var entry : OXIDIZABLES.values().entrySet()) {
            if (!ours(entry.getKey())) {
                continue;
            }
            pair(APPLIED_OXIDATION, BuiltInRegistries.BLOCK.getValue(entry.getKey()), entry.getValue().nextOxidationStage(), true);
        }
        for (var entry : WAXABLES.values().entrySet()) {
            if (!ours(entry.getKey())) {
                continue;
            }
            pair(APPLIED_WAXING, BuiltInRegistries.BLOCK.getValue(entry.getKey()), entry.getValue().waxed(), false);
        }
    }

    /**
     * A repeated pair does nothing, a new target for an already registered block only warns, and
     * anything else is registered and recorded; for example, with A to B registered, a reload
     * mapping A to C leaves B in Fabric's table.
     */
    private static void pair(Map<Block, Block> applied, Block from, Block to, boolean oxidation) {
        Block previous = applied.get(from);
        // Blocks are registry singletons, so == is enough to compare them.
        if (previous == to) {
            return;
        }
        if (previous != null) {
            // Fabric's registry cannot be changed once a pair is registered, so only warn.
            LOGGER.warn("Data map neoforge:{} now maps {} to {}, but Fabric's table already holds {} (it cannot be changed until restart)",
                    oxidation ? "oxidizables" : "waxables",
                    BuiltInRegistries.BLOCK.getKey(from), BuiltInRegistries.BLOCK.getKey(to),
                    BuiltInRegistries.BLOCK.getKey(previous));
            return;
        }
        if (oxidation) {
            OxidizableBlocksRegistry.registerNextStage(from, to);
        } else {
            OxidizableBlocksRegistry.registerWaxable(from, to);
        }
        applied.put(from, to);
    }
}
