// Stand-in for Fabric API's DynamicRegistries: registries that data packs fill, declared by mods.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class DynamicRegistries {
    /** One declared registry; networkCodec is null when clients do not receive it. */
    public record Entry<T>(ResourceKey<? extends Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
    }

    private static final List<Entry<?>> ENTRIES = new ArrayList<>();

    private DynamicRegistries() {
    }

    public static List<Entry<?>> getDynamicRegistries() {
        return List.copyOf(ENTRIES);
    }

    public static <T> void register(ResourceKey<? extends Registry<T>> key, Codec<T> codec) {
        ENTRIES.add(new Entry<>(key, codec, null));
    }

    public static <T> void registerSynced(ResourceKey<? extends Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
        ENTRIES.add(new Entry<>(key, codec, networkCodec));
    }
}
