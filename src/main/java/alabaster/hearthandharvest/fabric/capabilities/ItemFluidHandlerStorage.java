/*
 * Lets Fabric treat fluid-holding items as fluid storage through a ContainerItemContext. Every
 * operation rebuilds a handler around a fresh one-item copy of the context's current variant and
 * edits that copy with EXECUTE. It commits only by swapping one item in the context within the
 * caller's transaction. Because the copy is discarded when the swap fails, undoing is left to the
 * context's own transaction handling. Views returned by iterator are snapshots taken at call time.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import alabaster.hearthandharvest.HearthAndHarvest;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.FluidType;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandlerItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Fabric storage for `IFluidHandlerItem`-style containers. The original
 * stack is never mutated: the handler edits a single-item copy, which is
 * written back through the context's {@code exchange} (or extracted when
 * the container becomes empty).
 */
public final class ItemFluidHandlerStorage implements Storage<FluidVariant> {
    private final ContainerItemContext context;
    private final Function<ItemStack, IFluidHandlerItem> provider;

    private ItemFluidHandlerStorage(ContainerItemContext context, Function<ItemStack, IFluidHandlerItem> provider) {
        this.context = context;
        this.provider = provider;
    }

    /// Registers the storage for the given items that have no Fabric fluid
    /// storage yet; existing registrations take precedence.
    static void expose(Set<Item> items, Function<ItemStack, IFluidHandlerItem> provider) {
        for (Item item : items) {
            // An item that already has a fluid provider is skipped with a debug log, so calling
            // expose twice for the same item registers it only once.
            if (FluidStorage.ITEM.getProvider(item) != null) {
                HearthAndHarvest.LOGGER.debug("{} already has a Fabric fluid storage; Hearth and Harvest's handler stays internal", item);
                continue;
            }
            // The provider is probed on a one-item copy, and a null handler means Fabric finds no
            // storage for that stack. The probe handler itself is thrown away.
            FluidStorage.ITEM.registerForItems((stack, context) -> provider.apply(stack.copyWithCount(1)) == null
                    ? null
                    : new ItemFluidHandlerStorage(context, provider), item);
        }
    }

    private @Nullable IFluidHandlerItem handler() {
        // An empty or blank context has nothing to wrap, so insert, extract and iterator all treat
        // it as having no storage.
        if (context.getAmount() < 1 || context.getItemVariant().isBlank()) {
            return null;
        }
        // A new handler is built on every call, so each operation starts from whatever item the
        // context holds now, including changes made by earlier operations in the same transaction.
        return provider.apply(context.getItemVariant().toStack(1));
    }

    /// Writes a modified working copy back, replacing one item of the
    /// original variant — the old container item is consumed.
    private boolean replaceWith(ItemStack container, TransactionContext transaction) {
        if (container.isEmpty()) {
            // A container that drained to an empty stack is removed by extracting one original
            // item; otherwise one original item is exchanged for the modified one. Either way,
            // success means exactly one item moved.
            return context.extract(context.getItemVariant(), 1, transaction) == 1;
        }
        return context.exchange(ItemVariant.of(container), 1, transaction) == 1;
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        int mb = FluidType.dropletsToMb(maxAmount);
        IFluidHandlerItem handler = handler();
        if (mb <= 0 || handler == null) {
            return 0L;
        }
        // EXECUTE here changes only the private copy; the fill counts only if the exchange below
        // also succeeds.
        int filled = handler.fill(FluidStack.of(resource, mb), IFluidHandler.FluidAction.EXECUTE);
        // filled > 0 is checked first, so a fill of nothing never touches the context.
        return filled > 0 && replaceWith(handler.getContainer(), transaction) ? FluidType.mbToDroplets(filled) : 0L;
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        int mb = FluidType.dropletsToMb(maxAmount);
        IFluidHandlerItem handler = handler();
        if (mb <= 0 || handler == null) {
            return 0L;
        }

        FluidStack drained = handler.drain(FluidStack.of(resource, mb), IFluidHandler.FluidAction.EXECUTE);
        // The drained fluid is compared with the requested variant; a different fluid returns 0
        // and the edited copy is dropped.
        if (drained.isEmpty() || !drained.toVariant().equals(resource)) {
            return 0L;
        }
        return replaceWith(handler.getContainer(), transaction) ? FluidType.mbToDroplets(drained.getAmount()) : 0L;
    }

    @Override
    public Iterator<StorageView<FluidVariant>> iterator() {
        IFluidHandlerItem handler = handler();
        List<StorageView<FluidVariant>> views = new ArrayList<>();
        if (handler != null) {
            for (int tank = 0; tank < handler.getTanks(); tank++) {
                // Contents are copied now, so these views do not follow later inserts or extracts.
                views.add(new TankView(handler.getFluidInTank(tank).copy(), handler.getTankCapacity(tank)));
            }
        }
        return views.iterator();
    }

    private final class TankView implements StorageView<FluidVariant> {
        private final FluidStack contents;
        private final int capacity;

        TankView(FluidStack contents, int capacity) {
            this.contents = contents;
            this.capacity = capacity;
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            // Forwards only when the request matches the fluid this view recorded. The forwarded
            // extract then drains the whole container, not this tank alone.
            return resource.equals(getResource()) ? ItemFluidHandlerStorage.this.extract(resource, maxAmount, transaction) : 0L;
        }

        @Override
        public boolean isResourceBlank() {
            return contents.isEmpty();
        }

        @Override
        public FluidVariant getResource() {
            return contents.isEmpty() ? FluidVariant.blank() : contents.toVariant();
        }

        @Override
        public long getAmount() {
            return contents.isEmpty() ? 0L : FluidType.mbToDroplets(contents.getAmount());
        }

        @Override
        public long getCapacity() {
            return FluidType.mbToDroplets(capacity);
        }
    }
}
