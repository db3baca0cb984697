/*
 * Registers the item data map stored under the neoforge namespace with the loader, and rewrites
 * Vanilla's composter chance table whenever the loader reports that item data maps were rebuilt.
 * Only entries whose item IDs are in the hearthandharvest namespace are copied. APPLIED remembers
 * what the last run wrote, so the next run can take it out first. init must run before the
 * loader's first reload, because the loader only reads types that are already registered.
 */
package alabaster.hearthandharvest.fabric.registries.datamaps;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
     * The items this class wrote into the composter table on the last run; read and cleared only
     * inside the synchronized apply.
     */
    private static final Set<Item> APPLIED = new HashSet<>();

    public static void init() {
        DataMapLoader.register(COMPOSTABLES);
        DataMapLoader.addListener(event -> event.ifRegistry(Registries.ITEM, registry -> apply()));
    }

    private static synchronized void apply() {
        // Removing last run's items first means an entry dropped from the data packs also leaves
        // the composter table; without this, a reload could only ever add or overwrite chances.
        for (Item item : APPLIED) {
            ComposterBlock.COMPOSTABLES.removeFloat(item);
        }
        APPLIED.clear();
        for (Map.Entry<ResourceKey<Item>, Compostable> entry : COMPOSTABLES.values().entrySet()) {
            // Entries for other namespaces stay in the map but are never written, so other mods'
            // compostables are left as they are.
            if (!entry.getKey().identifier().getNamespace().equals("hearthandharvest")) {
                continue;
            }
            ItemLike item = BuiltInRegistries.ITEM.getValue(entry.getKey());
            ComposterBlock.COMPOSTABLES.put(item.asItem(), entry.getValue().chance());
            APPLIED.add(item.asItem());
        }
    }
}
