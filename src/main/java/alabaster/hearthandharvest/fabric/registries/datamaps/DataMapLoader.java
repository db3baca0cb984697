/*
 * Loads JSON data maps for every registered type in stages. A server resource reload parks the raw
 * file layers per type. The server-side tags-loaded event then merges and decodes them against
 * built-in registries, stores each result in its type, and sends listeners one update event per
 * affected registry. On data pack sync, each type with a network codec is encoded to NBT and sent
 * to the player; receive decodes that payload, stores it and fires the same listeners with a
 * client-sync cause. Types must be registered before the first reload, since read only visits
 * types already in the list.
 */
package alabaster.hearthandharvest.fabric.registries.datamaps;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The data-map machinery: reads {@code data/<ns>/data_maps/<registry>/<map>.json}, resolves tag
 * references, merges layers (including deletions), and decodes through the registered codec.
 */
public final class DataMapLoader {

    private DataMapLoader() {
    }

    private static final Logger LOGGER = LogManager.getLogger("hearthandharvest-datamaps");

    private static final String PATH = "data_maps";

    /**
     * Kept in registration order; read walks this list, and receive looks a payload's map ID up
     * here.
     */
    private static final List<DataMapType<?, ?>> TYPES = new ArrayList<>();
    /**
     * Called with every update event, from both server reloads and client syncs.
     */
    private static final List<Consumer<DataMapsUpdatedEvent>> LISTENERS = new ArrayList<>();

    /** The raw JSON, parked at reload time and resolved once the tags have bound. */
    private static Map<DataMapType<?, ?>, List<JsonElement>> pending = Map.of();

    /**
     * Guards init so that a second call does not register the reload listener, tag hook, payload
     * type and sync hook twice.
     */
    private static boolean initialised;

    public static void register(DataMapType<?, ?> type) {
        TYPES.add(type);
    }

    public static void addListener(Consumer<DataMapsUpdatedEvent> listener) {
        LISTENERS.add(listener);
    }

    /** Wires the reload listener, the tag hook and the client sync. Runs only once. */
    public static void init() {
        if (initialised) {
            return;
        }
        initialised = true;

        ResourceManagerHelper.get(PackType.SERVER_DATA).registerReloadListener(new SimpleSynchronousResourceReloadListener() {

            @Override
            public Identifier getFabricId() {
                // The ID under which Fabric identifies this reload listener.
                return Identifier.fromNamespaceAndPath("hearthandharvest", PATH);
            }

            @Override
            public void onResourceManagerReload(ResourceManager manager) {
                // Parked rather than applied: tag references cannot be resolved until the tags bind.
                pending = read(manager);
            }
        });

        // Fires once the tags are bound.
        CommonLifecycleEvents.TAGS_LOADED.register((registries, client) -> {
            // Only the server-side tag load merges files; a client gets its tables from
            // SyncPayload through receive instead.
            if (!client) {
                apply(registries);
            }
        });

        // The payload type is registered before any send uses it, since Fabric only sends
        // registered payload types.
        PayloadTypeRegistry.clientboundPlay().register(SyncPayload.TYPE, SyncPayload.STREAM_CODEC);
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register((player, joined) -> {
            // Players whose client cannot receive this payload type are skipped entirely, rather
            // than being sent a packet they cannot handle.
            if (!ServerPlayNetworking.canSend(player, SyncPayload.TYPE)) {
                return;
            }
            for (DataMapType<?, ?> type : TYPES) {
                // Types without a network codec stay on the server and are never sent.
                if (type.networkCodec() != null) {
                    ServerPlayNetworking.send(player,
                            new SyncPayload(type.id(), encode(type, player.registryAccess())));
                }
            }
        });
    }

    // --------------------------------------------------------------- network

    /** The wire format of one data map's contents. */
    public record SyncPayload(Identifier mapId, Tag values) implements CustomPacketPayload {

        public static final Type<SyncPayload> TYPE = new Type<>(
                Identifier.fromNamespaceAndPath("hearthandharvest", "data_map_sync"));

        /**
         * Writes the map ID and then the NBT tag; decoding reads them back in the same order.
         */
        public static final StreamCodec<ByteBuf, SyncPayload> STREAM_CODEC = StreamCodec.composite(
                Identifier.STREAM_CODEC, SyncPayload::mapId,
                ByteBufCodecs.TAG, SyncPayload::values,
                SyncPayload::new);

        @Override
        public Type<SyncPayload> type() {
            return TYPE;
        }
    }

    private static <R, T> Codec<Map<ResourceKey<R>, T>> syncCodec(DataMapType<R, T> type) {
        // Keys use the type's registry as plain resource keys, and values use the network codec,
        // which can be smaller than the file codec, for example a bare burn time instead of an
        // object.
        return Codec.unboundedMap(ResourceKey.codec(type.registryKey()), type.networkCodec());
    }

    /** Serialises the whole table for the client. */
    private static <R, T> Tag encode(DataMapType<R, T> type, RegistryAccess registries) {
        // getOrThrow throws if any value cannot be encoded, rather than sending that player a
        // partial table.
        return syncCodec(type)
                .encodeStart(RegistryOps.create(NbtOps.INSTANCE, registries), type.values())
                .getOrThrow();
    }

    /**
     * Finds the first registered type with a matching ID and a network codec, stores the decoded
     * table and notifies listeners; an unmatched ID is only logged, and a failed decode stores
     * nothing and fires no event.
     */
    public static void receive(SyncPayload payload, RegistryAccess registries) {
        for (DataMapType<?, ?> type : TYPES) {
            if (type.id().equals(payload.mapId()) && type.networkCodec() != null) {
                Registry<?> registry = receiveOne(type, payload.values(), registries);
                if (registry != null) {
                    var event = new DataMapsUpdatedEvent(
                            registries, registry, DataMapsUpdatedEvent.UpdateCause.CLIENT_SYNC);
                    LISTENERS.forEach(listener -> listener.accept(event));
                }
                return;
            }
        }
        LOGGER.warn("Received unknown synced data map {}", payload.mapId());
    }

    @SuppressWarnings("unchecked")
    private static <R, T> Registry<R> receiveOne(DataMapType<R, T> type, Tag values, RegistryAccess registries) {
        // resultOrPartial logs every error but still returns a partial map when the codec can
        // produce one; only a complete failure gives null and leaves the type's table unchanged.
        Map<ResourceKey<R>, T> decoded = syncCodec(type)
                .parse(RegistryOps.create(NbtOps.INSTANCE, registries), values)
                .resultOrPartial(error -> LOGGER.error("Could not decode synced data map {}: {}", type.id(), error))
                .orElse(null);
        if (decoded == null) {
            return null;
        }
        type.set(decoded);
        // The registry is looked up only to label the event; for a registry that is not built in
        // this is null, so the table is stored but no listener is called.
        return (Registry<R>) BuiltInRegistries.REGISTRY.getValue(type.registryKey().identifier());
    }

    // ----------------------------------------------------------------- read

    /**
     * Gathers every layer for every type. Nothing is resolved here, as the tags are not bound yet,
     * so this only collects the layers.
     */
    private static Map<DataMapType<?, ?>, List<JsonElement>> read(ResourceManager manager) {
        // LinkedHashMap keeps registration order, so apply later processes types, and sends
        // events, in that order.
        Map<DataMapType<?, ?>, List<JsonElement>> files = new LinkedHashMap<>();

        for (DataMapType<?, ?> type : TYPES) {
            Identifier registryId = type.registryKey().identifier();
            // The minecraft namespace is dropped from the folder: the item registry gives item,
            // while a registry foo:bar gives foo/bar.
            String folder = (registryId.getNamespace().equals("minecraft") ? "" : registryId.getNamespace() + "/")
                    + registryId.getPath();

            // For neoforge:compostables on the item registry this gives
            // neoforge:data_maps/item/compostables.json.
            Identifier file = FileToIdConverter.json(PATH + "/" + folder).idToFile(type.id());

            List<JsonElement> stack = new ArrayList<>();
            // One resource for each pack that has this file, lowest priority first, which is the
            // order the layers are later merged in.
            for (Resource resource : manager.getResourceStack(file)) {
                try (Reader reader = resource.openAsReader()) {
                    stack.add(JsonParser.parseReader(reader));
                } catch (Exception e) {
                    LOGGER.error("Could not read data map {} from {}", type.id(), resource.sourcePackId(), e);
                }
            }
            files.put(type, stack);
        }
        return files;
    }

    // ---------------------------------------------------------------- apply

    private static void apply(RegistryAccess registries) {
        // Uses the layers parked by the most recent reload.
        Map<DataMapType<?, ?>, List<JsonElement>> files = pending;

        // Several types can share one registry; each registry gets one event.
        Map<ResourceKey<? extends Registry<?>>, Registry<?>> updated = new LinkedHashMap<>();

        for (var entry : files.entrySet()) {
            Registry<?> registry = applyOne(entry.getKey(), entry.getValue());
            if (registry != null) {
                updated.put(registry.key(), registry);
            }
        }

        for (Registry<?> registry : updated.values()) {
            var event = new DataMapsUpdatedEvent(registries, registry, DataMapsUpdatedEvent.UpdateCause.SERVER_RELOAD);
            LISTENERS.forEach(listener -> listener.accept(event));
        }
    }

    @SuppressWarnings("unchecked")
    private static <R, T> Registry<R> applyOne(DataMapType<R, T> type, List<JsonElement> stack) {
        // The cast holds because the registry is looked up by the type's own registry key.
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.getValue(type.registryKey().identifier());
        if (registry == null) {
            // Only data maps on built-in registries are supported.
            LOGGER.error("Data map {} is on {}, which is not a built-in registry",
                    type.id(), type.registryKey().identifier());
            return null;
        }

        Codec<Pair<T, Boolean>> entryCodec = entryCodec(type.codec());
        // Starts empty on every apply, so the stored table is rebuilt from the layers each time
        // rather than patched.
        Map<ResourceKey<R>, T> result = new HashMap<>();

        // Layers merge in order, so a higher-priority pack's value for the same key overwrites a
        // lower one's.
        for (JsonElement json : stack) {
            if (!(json instanceof JsonObject file)) {
                LOGGER.error("Data map {}: a file is not a JSON object", type.id());
                continue;
            }

            // With replace set to true, everything lower packs contributed is dropped before this
            // file's values and removals are applied.
            if (file.has("replace") && file.get("replace").getAsBoolean()) {
                result.clear();
            }

            if (file.has("values")) {
                for (var value : file.getAsJsonObject("values").entrySet()) {
                    JsonElement entryJson = value.getValue();

                    // An entry may carry NeoForge conditions; they are evaluated here and
                    // stripped before the entry is decoded.
                    if (entryJson instanceof JsonObject object && object.has("neoforge:conditions")) {
                        // An empty result means some condition type or shape is not understood,
                        // which is treated differently from a condition that is false.
                        Optional<Boolean> met = NeoConditions.testAll(object.get("neoforge:conditions"));
                        if (met.isEmpty()) {
                            LOGGER.error("Data map {}: entry {} has a neoforge condition this port cannot evaluate - skipped",
                                    type.id(), value.getKey());
                            continue;
                        }
                        if (!met.get()) {
                            continue;
                        }
                        // Working on a copy leaves the parked layer untouched, so a later apply,
                        // on the next tag load, sees the conditions again.
                        object = object.deepCopy();
                        object.remove("neoforge:conditions");
                        entryJson = object;
                    }

                    // A value that does not decode is logged and skipped; the rest of the file
                    // still applies.
                    Pair<T, Boolean> decoded = entryCodec
                            .parse(JsonOps.INSTANCE, entryJson)
                            .resultOrPartial(error -> LOGGER.error("Data map {}: entry {}: {}", type.id(), value.getKey(), error))
                            .orElse(null);
                    if (decoded == null) {
                        continue;
                    }

                    // A tag key adds the same value for every member; an unknown plain ID is
                    // logged because required is true.
                    resolve(registry, value.getKey(), true, type,
                            holder -> result.put(holder.unwrapKey().orElseThrow(), decoded.getFirst()));
                }
            }

            if (file.has("remove")) {
                for (JsonElement removal : file.getAsJsonArray("remove")) {
                    // Removals run after this file's values, so a file that both adds and removes
                    // a key ends without it; unknown IDs are ignored silently.
                    resolve(registry, removal.getAsString(), false, type,
                            // Registry holders are references, so the holder has a key.
                            holder -> result.remove(holder.unwrapKey().orElseThrow()));
                }
            }
        }

        // Replaces the type's table as a whole, even when every layer was skipped and the result
        // is empty.
        type.set(result);
        return registry;
    }

    /** Accepts either a bare value or an object with {@code value} and an optional {@code replace}. */
    private static <T> Codec<Pair<T, Boolean>> entryCodec(Codec<T> valueCodec) {
        // The object form needs a value field; anything else falls back to valueCodec, so
        // {"chance": 0.3} has no value field and decodes as a bare Compostable.
        Codec<Pair<T, Boolean>> wrapped = RecordCodecBuilder.create(instance -> instance
                .group(
                        valueCodec.fieldOf("value").forGetter(Pair::getFirst),
                        Codec.BOOL.optionalFieldOf("replace", false).forGetter(Pair::getSecond))
                .apply(instance, Pair::of));

        // Decoding tries the object form first; encoding always writes the object form.
        return Codec.either(wrapped, valueCodec).xmap(
                either -> either.map(pair -> pair, value -> Pair.of(value, false)),
                pair -> Either.left(pair));
    }

    /**
     * Resolves an ID to one holder, or a {@code #tag} to all of its holders.
     *
     * <p>A tag that does not exist resolves to no entries without an error; a missing ID is only
     * logged when {@code required} is set.
     */
    private static <R> void resolve(Registry<R> registry, String key, boolean required, DataMapType<R, ?> type,
            Consumer<Holder<R>> consumer) {
        if (key.startsWith("#")) {
            // "#minecraft:logs" becomes the tag minecraft:logs on this same registry.
            TagKey<R> tag = TagKey.create(registry.key(), Identifier.parse(key.substring(1)));
            registry.getTagOrEmpty(tag).forEach(consumer);
            return;
        }

        ResourceKey<R> id = ResourceKey.create(registry.key(), Identifier.parse(key));
        // Identifier.parse throws on a malformed ID rather than returning empty.
        registry.get(id).ifPresentOrElse(consumer, () -> {
            if (required) {
                LOGGER.error("Object with ID {} specified in data map {} for registry {} doesn't exist",
                        id.identifier(), type.id(), registry.key().identifier());
            }
        });
    }
}
