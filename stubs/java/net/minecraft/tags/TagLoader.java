// Stand-in for Minecraft's TagLoader: reads tags/<registry>/*.json of every pack and binds them to the built-in registries.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TagLoader {
    private TagLoader() {
    }

    public static void loadAndBind(ResourceManager manager) {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            if (registry instanceof MappedRegistry<?> mapped) {
                bind(mapped, manager);
            }
        }
    }

    private static <T> void bind(MappedRegistry<T> registry, ResourceManager manager) {
        Identifier registryId = registry.key().identifier();
        String dir = "tags/" + (registryId.getNamespace().equals("minecraft") ? "" : registryId.getNamespace() + "/") + registryId.getPath();
        Map<Identifier, List<String>> raw = new HashMap<>();
        for (Identifier file : manager.listResources(dir, id -> id.getPath().endsWith(".json")).keySet()) {
            String path = file.getPath();
            Identifier tagId = Identifier.fromNamespaceAndPath(file.getNamespace(), path.substring(dir.length() + 1, path.length() - 5));
            List<String> entries = new ArrayList<>();
            for (Resource resource : manager.getResourceStack(file)) {
                try (Reader reader = resource.openAsReader()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        entries.clear();
                    }
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        entries.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            raw.put(tagId, entries);
        }
        Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
        for (Identifier tagId : raw.keySet()) {
            tags.put(TagKey.create(registry.key(), tagId), List.copyOf(resolve(registry, raw, tagId, new LinkedHashSet<>())));
        }
        registry.bindTags(tags);
    }

    private static <T> Set<Holder<T>> resolve(Registry<T> registry, Map<Identifier, List<String>> raw, Identifier tagId, Set<Identifier> visiting) {
        Set<Holder<T>> members = new LinkedHashSet<>();
        // A tag met again while it is being resolved adds nothing; Minecraft reports such a cycle
        // as an error.
        if (!visiting.add(tagId)) {
            return members;
        }
        for (String entry : raw.getOrDefault(tagId, List.of())) {
            if (entry.startsWith("#")) {
                members.addAll(resolve(registry, raw, Identifier.parse(entry.substring(1)), visiting));
            } else {
                // An unknown id is dropped silently and the "required" flag is not read; Minecraft
                // fails the tag on a missing required entry.
                registry.get(ResourceKey.create(registry.key(), Identifier.parse(entry))).ifPresent(members::add);
            }
        }
        visiting.remove(tagId);
        return members;
    }
}
