/*
 * Shows a modifiable mod item handler as a Fabric item storage, slot for slot. The handler's slots
 * are snapshotted on first change in a transaction and put back with setStackInSlot on abort.
 * Handlers that cannot set a slot cannot be put back, so they get no storage.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import alabaster.hearthandharvest.fabric.items.IItemHandler;
import alabaster.hearthandharvest.fabric.items.IItemHandlerModifiable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.world.item.ItemStack;

/**
 * Adapts a modifiable mod item handler to Fabric's slotted item storage, so Fabric transfer code
 * can move items into and out of it. Each per-slot insert or extract first simulates on the
 * handler and calls updateSnapshots only when something would move, then repeats the call for
 * real. On abort, SnapshotParticipant hands back the copied stacks, which readSnapshot writes into
 * the handler. Whole-storage calls walk the slots in order, and getSlot and iterator give live
 * views of the same handler.
 */
public final class ItemHandlerStorage extends SnapshotParticipant<List<ItemStack>> implements SlottedStorage<ItemVariant> {
    private final IItemHandlerModifiable handler;

    private ItemHandlerStorage(IItemHandlerModifiable handler) {
        this.handler = handler;
    }

    /**
     * Returns null for a handler that is not IItemHandlerModifiable, so every caller must handle a
     * missing storage.
     */
    @Nullable
    public static ItemHandlerStorage of(IItemHandler handler) {
        return handler instanceof IItemHandlerModifiable modifiable ? new ItemHandlerStorage(modifiable) : null;
    }

    /**
     * Returns the wrapped handler typed only as IItemHandler.
     */
    public IItemHandler handler() {
        return handler;
    }

    @Override
    protected List<ItemStack> createSnapshot() {
        // Each stack is copied, so later changes to the live stacks cannot alter what an abort
        // restores.
        List<ItemStack> snapshot = new ArrayList<>();
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            snapshot.add(handler.getStackInSlot(slot).copy());
        }
        return snapshot;
    }

    @Override
    protected void readSnapshot(List<ItemStack> snapshot) {
        // Writes back as many slots as were captured; restoring an empty stack clears a slot that
        // was filled during the transaction.
        for (int slot = 0; slot < snapshot.size(); slot++) {
            handler.setStackInSlot(slot, snapshot.get(slot));
        }
    }

    /**
     * The offered stack is capped at the item's default max stack size. For example, maxAmount 200
     * of an item that stacks to 64 offers 64, so one call fills a slot with at most 64.
     */
    private long insert(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
        ItemStack stack = resource.toStack((int) Math.min(maxAmount, resource.getItem().getDefaultMaxStackSize()));
        // A simulated remainder equal to the offer means nothing fits, so the method returns 0
        // without taking a snapshot.
        if (handler.insertItem(slot, stack, true).getCount() == stack.getCount()) {
            return 0;
        }
        // The snapshot must be taken before the real insert changes the handler, so that an abort
        // can undo it.
        updateSnapshots(transaction);
        // The inserted amount is the offer minus the remainder: offering 64 with 10 returned gives
        // 54.
        return stack.getCount() - handler.insertItem(slot, stack, false).getCount();
    }

    private long extract(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
        // Only a slot whose stack matches the variant can be drained; an empty slot or a different
        // item returns 0.
        if (!resource.matches(handler.getStackInSlot(slot))) {
            return 0;
        }
        // The handler takes an int, so a long request larger than Integer.MAX_VALUE is clamped.
        int amount = (int) Math.min(maxAmount, Integer.MAX_VALUE);
        // As with insert, the snapshot is taken only when the simulation shows that something
        // would come out.
        if (handler.extractItem(slot, amount, true).isEmpty()) {
            return 0;
        }
        updateSnapshots(transaction);
        return handler.extractItem(slot, amount, false).getCount();
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        long inserted = 0;
        // Each slot is asked only for what is still missing. With maxAmount 100, if slot 0 takes
        // 64, slot 1 is offered 36, and the loop stops once the total reaches 100.
        for (int slot = 0; slot < handler.getSlots() && inserted < maxAmount; slot++) {
            inserted += insert(slot, resource, maxAmount - inserted, transaction);
        }
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        long extracted = 0;
        // Extraction fills the request the same way, slot by slot, and may return less than
        // maxAmount if the matching items run out.
        for (int slot = 0; slot < handler.getSlots() && extracted < maxAmount; slot++) {
            extracted += extract(slot, resource, maxAmount - extracted, transaction);
        }
        return extracted;
    }

    @Override
    public int getSlotCount() {
        return handler.getSlots();
    }

    @Override
    public SingleSlotStorage<ItemVariant> getSlot(int slot) {
        // Each call makes a new view that reads the handler on every method call, so it never
        // holds stale counts.
        return new SingleSlotStorage<>() {
            @Override
            public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                StoragePreconditions.notBlankNotNegative(resource, maxAmount);
                return ItemHandlerStorage.this.insert(slot, resource, maxAmount, transaction);
            }

            @Override
            public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                StoragePreconditions.notBlankNotNegative(resource, maxAmount);
                return ItemHandlerStorage.this.extract(slot, resource, maxAmount, transaction);
            }

            @Override
            public boolean isResourceBlank() {
                return handler.getStackInSlot(slot).isEmpty();
            }

            @Override
            public ItemVariant getResource() {
                return ItemVariant.of(handler.getStackInSlot(slot));
            }

            @Override
            public long getAmount() {
                return handler.getStackInSlot(slot).getCount();
            }

            @Override
            public long getCapacity() {
                // Capacity is the handler's slot limit, not the item's own max stack size.
                return handler.getSlotLimit(slot);
            }
        };
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        // The view list is built up front, but each view still reads its slot live.
        List<StorageView<ItemVariant>> views = new ArrayList<>();
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            views.add(getSlot(slot));
        }
        return views.iterator();
    }
}
