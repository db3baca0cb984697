// Stand-in for Fabric API's ContainerItemContext: the slot an item sits in, so item storages can change it.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.world.item.ItemStack;

public interface ContainerItemContext {
    SingleSlotStorage<ItemVariant> getMainSlot();

    /** Puts what the main slot cannot take somewhere else; returns how much went. */
    long insertOverflow(ItemVariant resource, long maxAmount, TransactionContext transaction);

    /** A context that accepts every change but keeps the stack as it is. */
    static ContainerItemContext withConstant(ItemStack stack) {
        ItemVariant variant = ItemVariant.of(stack);
        long amount = stack.getCount();
        SingleSlotStorage<ItemVariant> slot = new SingleSlotStorage<>() {
            @Override
            public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                return resource.equals(variant) ? maxAmount : 0;
            }

            @Override
            public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                return resource.equals(variant) ? Math.min(maxAmount, amount) : 0;
            }

            @Override
            public boolean isResourceBlank() {
                return variant.isBlank();
            }

            @Override
            public ItemVariant getResource() {
                return variant;
            }

            @Override
            public long getAmount() {
                return amount;
            }

            @Override
            public long getCapacity() {
                return amount;
            }
        };
        return context(slot, true);
    }

    static ContainerItemContext ofSingleSlot(SingleSlotStorage<ItemVariant> slot) {
        return context(slot, false);
    }

    private static ContainerItemContext context(SingleSlotStorage<ItemVariant> slot, boolean acceptsOverflow) {
        return new ContainerItemContext() {
            @Override
            public SingleSlotStorage<ItemVariant> getMainSlot() {
                return slot;
            }

            @Override
            public long insertOverflow(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                return acceptsOverflow ? maxAmount : 0;
            }
        };
    }

    default ItemVariant getItemVariant() {
        return getMainSlot().getResource();
    }

    default long getAmount() {
        return getMainSlot().getAmount();
    }

    default long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        // No argument check here; Fabric API rejects a blank resource or a negative amount.
        long inserted = getMainSlot().insert(resource, maxAmount, transaction);
        return inserted + insertOverflow(resource, maxAmount - inserted, transaction);
    }

    default long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        return getMainSlot().extract(resource, maxAmount, transaction);
    }

    /** Swaps up to maxAmount of the current item for the new one, all or nothing. */
    default long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
        // Commits for any extracted part of maxAmount; Fabric API's exchange checks its arguments
        // and commits only when all of maxAmount is both extracted and inserted.
        try (Transaction nested = transaction.openNested()) {
            long extracted = extract(getItemVariant(), maxAmount, nested);
            if (insert(newVariant, extracted, nested) == extracted) {
                nested.commit();
                return extracted;
            }
        }
        return 0;
    }

    default <A> A find(ItemApiLookup<A, ContainerItemContext> lookup) {
        return getItemVariant().isBlank() ? null : lookup.find(getItemVariant().toStack((int) getAmount()), this);
    }
}
