// Stand-in for Minecraft's ReloadableServerRegistries: the data packs' loot tables, from data/<ns>/loot_table/; a table that does not decode is reported and left out.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.storage.loot.LootTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReloadableServerRegistries {
    private static final Logger LOGGER = LoggerFactory.getLogger(ReloadableServerRegistries.class);

    private ReloadableServerRegistries() {
    }

    /**
     * Returns the loaded tables directly and loads only loot tables; Minecraft's reload is
     * asynchronous and also loads predicates and item modifiers.
     */
    public static Holder reload(ResourceManager manager) {
        MappedRegistry<LootTable> tables = new MappedRegistry<>(Registries.LOOT_TABLE);
        manager.listResources("loot_table", file -> file.getPath().endsWith(".json")).forEach((file, resource) -> {
            Identifier id = Identifier.fromNamespaceAndPath(file.getNamespace(), file.getPath().substring(11, file.getPath().length() - 5));
            try (Reader reader = resource.openAsReader()) {
                LootTable.DIRECT_CODEC.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader))
                        .resultOrPartial(error -> LOGGER.error("Couldn't load loot table {}: {}", id, error))
                        .ifPresent(table -> tables.register(ResourceKey.create(Registries.LOOT_TABLE, id), table));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Couldn't load loot table {}", id, e);
            }
        });
        return new Holder(tables);
    }

    public record Holder(Registry<LootTable> lootTables) {
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            LootTable table = lootTables.getValue(key);
            return table != null ? table : LootTable.EMPTY;
        }
    }
}
