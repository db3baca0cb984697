/*
 * Registers the item data map stored under the neoforge namespace with the loader, and rewrites
 * Vanilla's composter chance table whenever the loader reports that item data maps were rebuilt.
 * Only entries whose item IDs are in the hearthandharvest namespace are copied. APPLIED remembers
 * what the last run wrote over, so the next run can put it back first. init must run before the
 * loader's first reload, because the loader only reads types that are already registered.
 */
package alabaster.hearthandharvest.fabric.registries.datamaps;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.ComposterBlock;

/**
 * Reads NeoForge's {@code compostables} data map and applies this mod's entries to Vanilla's
 * composter table.
 */
public final class Compostables {

    private Compostables() {
    }

    /**
     * One entry's value: the codec limits chance to 0..1, so 1.5 fails to decode, and
     * can_villager_compost is false when the field is absent.
     */
    public record Compostable(float chance, boolean canVillagerCompost) {
        public static final Codec<Compostable> CODEC = RecordCodecBuilder.create(instance -> instance
                .group(
                        Codec.floatRange(0, 1).fieldOf("chance").forGetter(Compostable::chance),
                        Codec.BOOL.optionalFieldOf("can_villager_compost", false)
                                .forGetter(Compostable::canVillagerCompost))
                .apply(instance, Compostable::new));
    }

    public static final DataMapType<Item, Compostable> COMPOSTABLES = DataMapType
            .builder(Identifier.fromNamespaceAndPath("neoforge", "compostables"), Registries.ITEM, Compostable.CODEC)
            .synced(Compostable.CODEC, false)
            .build();

    /**
     * The items this class wrote into the composter table on the last run, with the chance each
     * replaced (-1 for none); read and cleared only inside the synchronized apply.
     */
    private static final Map<Item, Float> APPLIED = new HashMap<>();

    public static void init() {
        DataMapLoader.register(COMPOSTABLES);
        DataMapLoader.addListener(event -> event.ifRegistry(Registries.ITEM, registry -> apply()));
    }

    private static synchronized void apply() {
        // Restoring last run's items first means an entry dropped from the data packs gives the
        // item back the chance it had before, or takes it out of the composter table if it had none.
        APPLIED.forEach((item, replaced) -> {
            if (replaced < 0) {
                ComposterBlock.COMPOSTABLES.removeFloat(item);
            } else {
                ComposterBlock.COMPOSTABLES.put(item, (float) replaced);
            }
        });
        APPLIED.clear();
        for (Map.Entry<ResourceKey<Item>, Compostable> entry : COMPOSTABLES.values().entrySet()) {
            // Entries for other namespaces stay in the map but are never written, so other mods'
            // compostables are left as they are.
            if (!entry.getKey().identifier().getNamespace().equals("hearthandharvest")) {
                continue;
            }
            ItemLike item = BuiltInRegistries.ITEM.getValue(entry.getKey());
            APPLIED.put(item.asItem(), ComposterBlock.COMPOSTABLES.containsKey(item.asItem())
                    ? ComposterBlock.COMPOSTABLES.getFloat(item.asItem()) : -1F);
            ComposterBlock.COMPOSTABLES.put(item.asItem(), entry.getValue().chance());
        }
    }
}
