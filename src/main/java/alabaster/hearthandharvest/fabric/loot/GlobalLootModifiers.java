/*
 * NeoForge-style global loot modifiers on Fabric. Serializers maps a modifier type id
 * ("farmersdelight:add_item") to its codec. init adds a server data reload listener and a hook on
 * every loot table rolled. On reload, the list file data/neoforge/loot_modifiers/
 * global_loot_modifiers.json of each pack, lowest priority first, names the modifiers to load
 * ({"replace": false, "entries": ["ns:path", ...]}; "replace": true drops the names of the packs
 * below); each name is read from data/<ns>/loot_modifiers/<path>.json of the highest-priority
 * pack that has it and decoded by the codec of its "type". A file that is missing, has an unknown
 * type or does not decode is logged and skipped. When a table is rolled, its id goes into the context's
 * QueriedLootTableId slot, then the modifiers change the drops in list order. init also registers
 * the condition neoforge:loot_table_id ({"loot_table_id": "ns:path"}), which matches that id,
 * unless another mod has.
 */
package alabaster.hearthandharvest.fabric.loot;

import alabaster.hearthandharvest.HearthAndHarvest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

/**
 * Loads global loot modifiers from data packs and applies them to every loot table rolled.
 */
public final class GlobalLootModifiers {
    private GlobalLootModifiers() {
    }

    private static final Identifier LIST = Identifier.fromNamespaceAndPath("neoforge", "loot_modifiers/global_loot_modifiers.json");
    private static final Map<Identifier, Supplier<MapCodec<? extends Modifier>>> CODECS = new HashMap<>();
    /** The modifiers of the last reload, in list order. */
    private static volatile List<Modifier> modifiers = List.of();

    /** A global loot modifier: changes the drops of a loot table rolled in a context. */
    public interface Modifier {
        void apply(List<ItemStack> drops, LootContext context);
    }

    /** Registers modifier codecs under one namespace; each register takes effect at once. */
    public record Serializers(String namespace) {
        public void register(String path, Supplier<MapCodec<? extends Modifier>> codec) {
            CODECS.put(Identifier.fromNamespaceAndPath(namespace, path), codec);
        }
    }

    public static void init() {
        Identifier tableId = Identifier.fromNamespaceAndPath("neoforge", "loot_table_id");
        if (!BuiltInRegistries.LOOT_CONDITION_TYPE.containsKey(tableId)) {
            Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, tableId, LootTableIdCondition.TYPE);
        }
        ResourceManagerHelper.get(PackType.SERVER_DATA).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public Identifier getFabricId() {
                return Identifier.fromNamespaceAndPath("hearthandharvest", "loot_modifiers");
            }

            @Override
            public void onResourceManagerReload(ResourceManager manager) {
                modifiers = load(manager);
            }
        });
        LootTableEvents.MODIFY_DROPS.register((entry, context, drops) -> {
            entry.unwrapKey().ifPresent(key -> ((QueriedLootTableId) context).hearthandharvest$setQueriedLootTableId(key.identifier()));
            modifiers.forEach(modifier -> modifier.apply(drops, context));
        });
    }

    private static List<Modifier> load(ResourceManager manager) {
        Set<Identifier> names = new LinkedHashSet<>();
        for (Resource list : manager.getResourceStack(LIST)) {
            try {
                JsonObject json = read(list).getAsJsonObject();
                if (json.has("replace") && json.get("replace").getAsBoolean()) {
                    names.clear();
                }
                json.getAsJsonArray("entries").forEach(name -> names.add(Identifier.parse(name.getAsString())));
            } catch (RuntimeException e) {
                HearthAndHarvest.LOGGER.error("Couldn't read loot modifier list {}", list.path(), e);
            }
        }
        List<Modifier> loaded = new ArrayList<>();
        for (Identifier name : names) {
            List<Resource> files = manager.getResourceStack(Identifier.fromNamespaceAndPath(name.getNamespace(), "loot_modifiers/" + name.getPath() + ".json"));
            try {
                JsonObject json = read(files.getLast()).getAsJsonObject();
                Supplier<MapCodec<? extends Modifier>> codec = CODECS.get(Identifier.parse(json.get("type").getAsString()));
                if (codec == null) {
                    HearthAndHarvest.LOGGER.error("Unknown type of loot modifier {}: {}", name, json.get("type"));
                    continue;
                }
                codec.get().codec().parse(JsonOps.INSTANCE, json)
                        .resultOrPartial(error -> HearthAndHarvest.LOGGER.error("Couldn't load loot modifier {}: {}", name, error))
                        .ifPresent(loaded::add);
            } catch (RuntimeException e) {
                HearthAndHarvest.LOGGER.error("Couldn't load loot modifier {}", name, e);
            }
        }
        return List.copyOf(loaded);
    }

    private static JsonElement read(Resource resource) {
        try (Reader reader = resource.openAsReader()) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** neoforge:loot_table_id: holds when the context is rolled for the table with this id. */
    private record LootTableIdCondition(Identifier id) implements LootItemCondition {
        static final LootItemConditionType TYPE = new LootItemConditionType(
                Identifier.CODEC.fieldOf("loot_table_id").xmap(LootTableIdCondition::new, LootTableIdCondition::id));

        @Override
        public LootItemConditionType getType() {
            return TYPE;
        }

        @Override
        public boolean test(LootContext context) {
            return id.equals(((QueriedLootTableId) context).hearthandharvest$getQueriedLootTableId());
        }
    }
}
