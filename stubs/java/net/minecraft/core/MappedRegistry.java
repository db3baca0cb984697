// Stand-in for Minecraft's MappedRegistry: a registry kept in maps, in registration order.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<T> byId = new ArrayList<>();
    private final Map<Identifier, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> unregistered = new HashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        // Unlike Minecraft's MappedRegistry, this stub has no frozen state, so register accepts
        // new entries at any time; the real registry throws once it has been frozen.
        if (byLocation.containsKey(entryKey.identifier())) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        }
        Holder.Reference<T> reference = unregistered.computeIfAbsent(entryKey, Holder.Reference::new);
        unregistered.remove(entryKey);
        reference.bindValue(value);
        byLocation.put(entryKey.identifier(), reference);
        byValue.put(value, reference);
        toId.put(value, byId.size());
        byId.add(value);
        return reference;
    }

    @Override
    public HolderLookup.RegistryLookup<T> createRegistrationLookup() {
        return entryKey -> Optional.of(byLocation.containsKey(entryKey.identifier()) ? byLocation.get(entryKey.identifier())
                : unregistered.computeIfAbsent(entryKey, Holder.Reference::new));
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        return Optional.ofNullable(byLocation.get(entryKey.identifier()));
    }

    @Override
    public Identifier getKey(T value) {
        Holder.Reference<T> reference = byValue.get(value);
        return reference == null ? null : reference.key().identifier();
    }

    @Override
    public int getId(T value) {
        return toId.getOrDefault(value, -1);
    }

    @Override
    public T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> reference = byValue.get(value);
        return reference == null ? Holder.direct(value) : reference;
    }

    @Override
    public T getValue(Identifier id) {
        Holder.Reference<T> reference = byLocation.get(id);
        return reference == null ? null : reference.value();
    }

    @Override
    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return tags.getOrDefault(tag, List.of());
    }

    @Override
    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        List<Holder<T>> members = tags.get(tag);
        return members == null ? Optional.empty() : Optional.of(new HolderSet.Named<>(tag, members));
    }

    /** Replaces every tag of this registry, as a data pack reload does. */
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
        tags.clear();
        tags.putAll(newTags);
        for (Holder.Reference<T> reference : byLocation.values()) {
            reference.bindTags(newTags.entrySet().stream().filter(entry -> entry.getValue().contains(reference))
                    .map(Map.Entry::getKey).collect(Collectors.toSet()));
        }
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
        byLocation.values().forEach(reference -> entries.put(reference.key(), reference.value()));
        return entries.entrySet();
    }

    public Set<Identifier> keySet() {
        return byLocation.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.iterator();
    }
}
