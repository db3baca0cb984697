// Stand-in for Minecraft's RegistryDataLoader: fills each data-pack registry (the vanilla enchantments and the mods' own) from its folder of JSON files; an entry that does not decode is reported and left out.
package net.minecraft.resources;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RegistryDataLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegistryDataLoader.class);
    /** The game's own data-pack registries, each loaded before those that refer to it. */
    public static final List<DynamicRegistries.Entry<?>> VANILLA_REGISTRIES = List.of(
            new DynamicRegistries.Entry<>(Registries.ENCHANTMENT, Enchantment.DIRECT_CODEC, null),
            new DynamicRegistries.Entry<>(Registries.CONFIGURED_FEATURE, ConfiguredFeature.DIRECT_CODEC, null),
            new DynamicRegistries.Entry<>(Registries.PLACED_FEATURE, PlacedFeature.DIRECT_CODEC, null),
            new DynamicRegistries.Entry<>(Registries.TEMPLATE_POOL, StructureTemplatePool.DIRECT_CODEC, null),
            new DynamicRegistries.Entry<>(Registries.STRUCTURE, Structure.DIRECT_CODEC, null),
            new DynamicRegistries.Entry<>(Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC, null));

    private RegistryDataLoader() {
    }

    /** The built-in registries and every declared data-pack registry, loaded from the resources; each sees those loaded before it. */
    public static RegistryAccess.Frozen load(ResourceManager manager) {
        RegistryAccess.Frozen builtIn = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
        Map<Identifier, Registry<?>> loaded = new LinkedHashMap<>();
        RegistryAccess.Frozen access = new RegistryAccess.Frozen() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> registryKey) {
                Registry<E> registry = (Registry<E>) loaded.get(registryKey.identifier());
                return registry != null ? Optional.of(registry) : builtIn.lookup(registryKey);
            }
        };
        for (List<DynamicRegistries.Entry<?>> entries : List.of(VANILLA_REGISTRIES, DynamicRegistries.getDynamicRegistries())) {
            for (DynamicRegistries.Entry<?> entry : entries) {
                loaded.put(entry.key().identifier(), load(manager, entry, access));
            }
        }
        return access;
    }

    private static <T> Registry<T> load(ResourceManager manager, DynamicRegistries.Entry<T> entry, RegistryAccess builtIn) {
        MappedRegistry<T> registry = new MappedRegistry<>(entry.key());
        Identifier registryId = entry.key().identifier();
        String folder = (registryId.getNamespace().equals("minecraft") ? "" : registryId.getNamespace() + "/") + registryId.getPath();
        for (Map.Entry<Identifier, Resource> file : manager.listResources(folder, id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = file.getKey().getPath();
            Identifier id = Identifier.fromNamespaceAndPath(file.getKey().getNamespace(), path.substring(folder.length() + 1, path.length() - 5));
            // An entry whose file fails to read or decode is logged and left out here, while
            // Minecraft gathers such errors and fails the whole registry load.
            try (Reader reader = file.getValue().openAsReader()) {
                entry.codec().parse(RegistryOps.create(JsonOps.INSTANCE, builtIn), JsonParser.parseReader(reader))
                        .resultOrPartial(error -> LOGGER.error("Couldn't load {} {}: {}", registryId, id, error))
                        .ifPresent(value -> registry.register(ResourceKey.create(entry.key(), id), value));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Couldn't load {} {}", registryId, id, e);
            }
        }
        return registry;
    }
}
