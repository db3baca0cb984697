/*
 * Adapts an item stack's Fabric fluid storage to a one-tank fluid handler. The stack sits in a
 * private one-slot item storage, Slot, and a single-slot container context is built over it, so
 * the fluid storage is found from whatever item is in that slot at the time. Every fill or drain
 * runs in its own outer transaction. Execute commits it, while simulate lets the
 * try-with-resources close it uncommitted, which aborts it and rolls Slot back through its
 * snapshots. Amounts pass between the handler's mB values and the storage's droplet values through
 * FluidType's conversions.
 */
package alabaster.hearthandharvest.fabric.fluids;

import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandlerItem;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.world.item.ItemStack;

/** Exposes Fabric Transfer's item fluid storage through the capability-style fluid handler. */
public class ItemFluidHandler implements IFluidHandlerItem {
    private final Slot slot;
    private final ContainerItemContext context;

    public ItemFluidHandler(ItemStack stack) {
        // The slot must exist before the context, which is built over it.
        slot = new Slot(stack);
        context = ContainerItemContext.ofSingleSlot(slot);
    }

    /**
     * Looked up again on every call instead of cached, so after a committed transaction replaces
     * the slot's item the handler sees the new item's storage, or null if it has none.
     */
    private Storage<FluidVariant> storage() {
        return context.find(FluidStorage.ITEM);
    }

    /** The current wrapped stack, which committed transactions may have replaced. */
    @Override
    public ItemStack getContainer() {
        return slot.stack;
    }

    @Override
    public int getTanks() {
        // Reports one tank whenever the item has any fluid storage, however many views that
        // storage has.
        return storage() == null ? 0 : 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        Storage<FluidVariant> storage = storage();
        if (storage == null || tank != 0) {
            return FluidStack.EMPTY;
        }
        // Returns the first non-empty view whose amount converts to a positive mB value. A view
        // too small to convert to at least one is skipped, and any views after the match are
        // ignored.
        for (StorageView<FluidVariant> view : storage.nonEmptyViews()) {
            int amount = FluidType.dropletsToMb(view.getAmount());
            if (amount > 0) {
                return FluidStack.of(view.getResource(), amount);
            }
        }
        return FluidStack.EMPTY;
    }

    @Override
    public int getTankCapacity(int tank) {
        Storage<FluidVariant> storage = storage();
        if (storage == null || tank != 0) {
            return 0;
        }
        // Adds up the capacity of every view, empty or not, in droplets, and converts once at the
        // end.
        long capacity = 0L;
        for (StorageView<FluidVariant> view : storage) {
            capacity += view.getCapacity();
        }
        return FluidType.dropletsToMb(capacity);
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        // Ignores the tank index and simulates a fill, so a fluid counts as valid only if some of
        // it would go in right now; a full container reports false.
        return fill(stack, FluidAction.SIMULATE) > 0;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        Storage<FluidVariant> storage = storage();
        if (storage == null || resource.isEmpty()) {
            return 0;
        }
        try (Transaction transaction = Transaction.openOuter()) {
            long inserted = storage.insert(resource.toVariant(),
                    FluidType.mbToDroplets(resource.getAmount()), transaction);
            // Without a commit, closing the transaction aborts it and restores Slot from its
            // snapshot, which is how simulate undoes the insert.
            if (action.execute()) {
                transaction.commit();
            }
            return FluidType.dropletsToMb(inserted);
        }
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        Storage<FluidVariant> storage = storage();
        if (storage == null || resource.isEmpty()) {
            return FluidStack.EMPTY;
        }
        try (Transaction transaction = Transaction.openOuter()) {
            long extracted = storage.extract(resource.toVariant(),
                    FluidType.mbToDroplets(resource.getAmount()), transaction);
            if (action.execute()) {
                transaction.commit();
            }
            int amount = FluidType.dropletsToMb(extracted);
            // The result uses the requested fluid with the extracted amount, and zero extraction
            // gives EMPTY.
            return amount <= 0 ? FluidStack.EMPTY : resource.copyWithAmount(amount);
        }
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        // Drains whatever fluid is in the tank, capped at maxDrain. With 1000 mB in the tank and
        // maxDrain 250, it asks the fluid-specific drain for 250 of that fluid.
        FluidStack contained = getFluidInTank(0);
        if (contained.isEmpty()) {
            return FluidStack.EMPTY;
        }
        return drain(contained.copyWithAmount(Math.min(maxDrain, contained.getAmount())), action);
    }

    /**
     * One-slot item storage that the context reads and writes while the fluid storage changes or
     * swaps the container item. Each change calls updateSnapshots before touching stack, so an
     * aborted transaction can put the saved copy back.
     */
    private static final class Slot extends SnapshotParticipant<ItemStack> implements SingleSlotStorage<ItemVariant> {
        private ItemStack stack;

        private Slot(ItemStack stack) {
            this.stack = stack;
        }

        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            if (maxAmount <= 0) {
                return 0;
            }
            if (stack.isEmpty()) {
                // An empty slot takes any item, up to that item's default max stack size. The min
                // keeps the value small enough for the int cast.
                long inserted = Math.min(maxAmount, resource.getItem().getDefaultMaxStackSize());
                updateSnapshots(transaction);
                stack = resource.toStack((int) inserted);
                return inserted;
            }
            if (!resource.matches(stack)) {
                return 0;
            }
            // A non-empty slot takes only the same item variant, and only up to the room left in
            // the stack.
            long inserted = Math.min(maxAmount, stack.getMaxStackSize() - stack.getCount());
            if (inserted <= 0) {
                return 0;
            }
            updateSnapshots(transaction);
            stack.grow((int) inserted);
            return inserted;
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            if (maxAmount <= 0 || !resource.matches(stack)) {
                return 0;
            }
            // Removes at most the stack's count. A stack shrunk to nothing is replaced with
            // ItemStack.EMPTY so that later checks see a blank slot.
            long extracted = Math.min(maxAmount, stack.getCount());
            updateSnapshots(transaction);
            stack.shrink((int) extracted);
            if (stack.isEmpty()) {
                stack = ItemStack.EMPTY;
            }
            return extracted;
        }

        @Override
        public boolean isResourceBlank() {
            return stack.isEmpty();
        }

        @Override
        public ItemVariant getResource() {
            return ItemVariant.of(stack);
        }

        @Override
        public long getAmount() {
            return stack.getCount();
        }

        @Override
        public long getCapacity() {
            return stack.isEmpty() ? 99 : stack.getMaxStackSize();
        }

        @Override
        protected ItemStack createSnapshot() {
            // A copy is needed because grow and shrink change the stack object in place.
            return stack.copy();
        }

        @Override
        protected void readSnapshot(ItemStack snapshot) {
            stack = snapshot;
        }
    }
}
