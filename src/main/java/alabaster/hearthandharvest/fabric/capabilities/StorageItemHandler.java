/*
 * Shows a Fabric item storage as a mod item handler: one slot per storage view (or per slot of a
 * slotted storage). Each change runs in a transaction of its own, which a simulation aborts.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import alabaster.hearthandharvest.fabric.items.IItemHandler;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.world.item.ItemStack;

/**
 * For a storage that is not slotted, a slot number is only the position of a view in the storage's
 * iteration order at the moment of the call, because views() rebuilds the list on every call.
 */
public class StorageItemHandler implements IItemHandler {
    private final Storage<ItemVariant> storage;

    public StorageItemHandler(Storage<ItemVariant> storage) {
        this.storage = storage;
    }

    public Storage<ItemVariant> storage() {
        return storage;
    }

    /**
     * Copies the views into a fresh list each time, so getSlots, getStackInSlot, extractItem and
     * getSlotLimit each walk the whole storage; reading all n slots of a non-slotted storage walks
     * it n times.
     */
    private List<StorageView<ItemVariant>> views() {
        List<StorageView<ItemVariant>> views = new ArrayList<>();
        storage.forEach(views::add);
        return views;
    }

    /**
     * Nests inside a transaction already open on this thread, or opens an outer one when none is;
     * Fabric allows one outer transaction at a time, and closing a nested one without commit
     * undoes only its own changes.
     */
    private static Transaction open() {
        TransactionContext current = Transaction.getCurrentUnsafe();
        return current == null ? Transaction.openOuter() : current.openNested();
    }

    @Override
    public int getSlots() {
        // Slotted storages report their count directly; others count the views present right now.
        return storage instanceof SlottedStorage<ItemVariant> slotted ? slotted.getSlotCount() : views().size();
    }

    private StorageView<ItemVariant> view(int slot) {
        if (storage instanceof SlottedStorage<ItemVariant> slotted) {
            return slotted.getSlot(slot);
        }
        List<StorageView<ItemVariant>> views = views();
        // A slot at or past the view count gives null, which the callers read as an empty slot
        // with limit 0.
        return slot < views.size() ? views.get(slot) : null;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        StorageView<ItemVariant> view = view(slot);
        // A blank resource counts as empty whatever amount the view reports.
        return view == null || view.isResourceBlank() ? ItemStack.EMPTY : view.getResource().toStack((int) view.getAmount());
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // Only a slotted storage can honour the slot number; otherwise the slot is ignored and the
        // whole storage decides where the stack lands.
        Storage<ItemVariant> target = storage instanceof SlottedStorage<ItemVariant> slotted ? slotted.getSlot(slot) : storage;
        // Try-with-resources closes the transaction, and closing without commit aborts it, so a
        // simulated insert measures what would fit and leaves the storage as it was.
        try (Transaction transaction = open()) {
            long inserted = target.insert(ItemVariant.of(stack), stack.getCount(), transaction);
            if (!simulate) {
                transaction.commit();
            }
            // Example: inserting 64 items of which 40 fit returns a copy holding 24; if all 64
            // fit, EMPTY is returned; the caller's stack itself is not shrunk.
            return inserted == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - (int) inserted);
        }
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        StorageView<ItemVariant> view = view(slot);
        // A zero or negative amount returns EMPTY without opening a transaction.
        if (view == null || view.isResourceBlank() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        // The resource is read before extracting, since emptying the view can leave it blank and
        // its resource no longer names the item.
        ItemVariant resource = view.getResource();
        try (Transaction transaction = open()) {
            long extracted = view.extract(resource, amount, transaction);
            if (!simulate) {
                transaction.commit();
            }
            // Example: asking for 10 from a view holding 4 extracts 4 and returns a stack of 4;
            // extracting 0 gives an empty stack.
            return resource.toStack((int) extracted);
        }
    }

    @Override
    public int getSlotLimit(int slot) {
        StorageView<ItemVariant> view = view(slot);
        // Capacity is a long; clamping it to Integer.MAX_VALUE keeps a huge capacity from wrapping
        // to a negative int in the cast.
        return view == null ? 0 : (int) Math.min(view.getCapacity(), Integer.MAX_VALUE);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Validity is a simulated insert: a stack of 16 that comes back as 16 is invalid, while 15
        // coming back is valid; an empty stack gives 0 against 0, so it is never valid.
        return insertItem(slot, stack, true).getCount() < stack.getCount();
    }
}
