/*
 * Gives every LootContext a write-once slot for the id of the loot table being queried. Other code
 * reaches the slot by casting the context to the QueriedLootTableId interface and calling its
 * getter and setter.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.loot.QueriedLootTableId;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

// Stamps LootContext with the loot table id being generated. Only the first
// non-null id is kept; later writes are ignored.
@Mixin(LootContext.class)
public abstract class LootContextQueriedIdMixin implements QueriedLootTableId {
    @Unique private Identifier hearthandharvest$queriedLootTableId;

    @Override
    public Identifier hearthandharvest$getQueriedLootTableId() {
        return this.hearthandharvest$queriedLootTableId;
    }

    @Override
    public void hearthandharvest$setQueriedLootTableId(Identifier value) {
        // A null argument never fills or clears the slot, so callers may pass null freely; the
        // getter returns null until the first real id arrives.
        if (this.hearthandharvest$queriedLootTableId == null && value != null) {
            this.hearthandharvest$queriedLootTableId = value;
        }
    }
}
