/*
 * A slot for the id of the loot table a loot context is rolled for. LootContextQueriedIdMixin adds
 * it to every LootContext; GlobalLootModifiers fills it when a table is rolled, and loot conditions
 * read it to match a table by id.
 */
package alabaster.hearthandharvest.fabric.loot;

import net.minecraft.resources.Identifier;

/**
 * Cast a {@code LootContext} to this to reach the id of the loot table it was rolled for.
 */
public interface QueriedLootTableId {
    /** @return the id of the table being rolled, or {@code null} if none was set. */
    Identifier hearthandharvest$getQueriedLootTableId();

    void hearthandharvest$setQueriedLootTableId(Identifier id);
}
