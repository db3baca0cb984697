/*
 * Adapts a tank-list fluid handler to Fabric's transaction-based slotted storage. Each handler
 * gets one interned wrapper, and its per-tank views read live handler state. Before the first
 * change in a transaction the current tank contents are copied as a snapshot. On rollback
 * readSnapshot puts them back, tank by tank when the handler supports restore, otherwise by
 * draining and refilling. Amounts cross the boundary through FluidType's droplet and mB
 * conversions.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.FluidType;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.capability.IRestorableFluidHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

/**
 * Expose an existing HearthAndHarvest tank-list fluid handler as a Fabric
 * fluid storage.  Tanks are the natural slots: insertion, extraction and views
 * operate on droplet-unit {@link FluidVariant}s spanning every tank.
 */
public class FluidHandlerStorage
        extends SnapshotParticipant<List<FluidStack>>
        implements SlottedStorage<FluidVariant> {
    /**
     * Both the handler key and the wrapper value are weak, so the cache keeps neither alive; a
     * cleared reference just makes the next of call build a new wrapper.
     */
    private static final Map<IFluidHandler, WeakReference<FluidHandlerStorage>> CACHE = Collections.synchronizedMap(new WeakHashMap<>());

    private final IFluidHandler handler;
    private final List<SingleSlotStorage<FluidVariant>> tanks;

    private FluidHandlerStorage(IFluidHandler handler) {
        this.handler = handler;
        // The tank count is read once here and the view list is immutable, so a handler whose tank
        // count changes later keeps the original number of slots.
        List<SingleSlotStorage<FluidVariant>> views = new ArrayList<>(handler.getTanks());
        for (int i = 0; i < handler.getTanks(); i++) {
            views.add(new TankView(i));
        }
        this.tanks = List.copyOf(views);
    }

    public IFluidHandler handler() {
        return handler;
    }

    // The wrapper is interned per handler instance, so one handler keeps one
    // storage identity (and its shared snapshot).
    public static FluidHandlerStorage of(IFluidHandler handler) {
        // The lookup and the insert happen under one lock, so two threads asking for the same
        // handler get the same wrapper.
        synchronized (CACHE) {
            WeakReference<FluidHandlerStorage> ref = CACHE.get(handler);
            FluidHandlerStorage storage = ref == null ? null : ref.get();
            if (storage == null) {
                storage = new FluidHandlerStorage(handler);
                CACHE.put(handler, new WeakReference<>(storage));
            }
            return storage;
        }
    }

    /**
     * Builds a wrapper directly without entering it in CACHE, so it is a separate identity, with
     * its own snapshot, from the one that of returns.
     */
    public FluidHandlerStorage(IFluidHandler handler, boolean unused) {
        this(handler);
    }

    @Override
    protected List<FluidStack> createSnapshot() {
        // Each stack is copied so that later changes to the handler's tanks cannot alter the saved
        // snapshot.
        List<FluidStack> snapshot = new ArrayList<>(handler.getTanks());
        for (int i = 0; i < handler.getTanks(); i++) {
            snapshot.add(handler.getFluidInTank(i).copy());
        }
        return snapshot;
    }

    @Override
    protected void readSnapshot(List<FluidStack> snapshot) {
        if (handler instanceof IRestorableFluidHandler restorable) {
            // Only tanks whose contents differ are restored, over the smaller of the snapshot size
            // and the current tank count.
            for (int i = 0; i < snapshot.size() && i < handler.getTanks(); i++) {
                if (!FluidStack.matches(handler.getFluidInTank(i), snapshot.get(i))) {
                    restorable.restoreTank(i, snapshot.get(i).copy());
                }
            }
            return;
        }
        // Avoid a pointless drain+refill cycle when the contents are
        // already exactly the snapshot.
        if (unchangedSince(snapshot)) {
            return;
        }
        // Handlers without restore support have each tank's fluid drained, so tanks holding
        // different fluids are all emptied, then are refilled from the snapshot.
        for (int i = 0; i < handler.getTanks(); i++) {
            FluidStack contained = handler.getFluidInTank(i);
            if (!contained.isEmpty()) {
                handler.drain(contained.copy(), IFluidHandler.FluidAction.EXECUTE);
            }
        }
        for (FluidStack stack : snapshot) {
            if (!stack.isEmpty()) {
                handler.fill(stack, IFluidHandler.FluidAction.EXECUTE);
            }
        }
    }

    private boolean unchangedSince(List<FluidStack> snapshot) {
        if (snapshot.size() != handler.getTanks()) {
            return false;
        }
        for (int i = 0; i < snapshot.size(); i++) {
            if (!FluidStack.matches(handler.getFluidInTank(i), snapshot.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        int mb = FluidType.dropletsToMb(maxAmount);
        // A request too small to convert to at least one mB moves nothing.
        if (mb <= 0) {
            return 0L;
        }
        // Simulating first means updateSnapshots is called only when something will actually
        // change, so a no-op insert does not enlist in the transaction.
        if (handler.fill(FluidStack.of(resource, mb), IFluidHandler.FluidAction.SIMULATE) <= 0) {
            return 0L;
        }
        // The snapshot must be taken before the executed fill; otherwise rollback would restore
        // the already changed contents.
        updateSnapshots(transaction);
        int filled = handler.fill(FluidStack.of(resource, mb), IFluidHandler.FluidAction.EXECUTE);
        return FluidType.mbToDroplets(filled);
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        int mb = FluidType.dropletsToMb(maxAmount);
        if (mb <= 0) {
            return 0L;
        }
        // Same simulate-then-snapshot order as insert, using the fluid-matching drain so only the
        // requested variant is removed.
        if (handler.drain(FluidStack.of(resource, mb), IFluidHandler.FluidAction.SIMULATE).isEmpty()) {
            return 0L;
        }
        updateSnapshots(transaction);
        FluidStack drained = handler.drain(FluidStack.of(resource, mb), IFluidHandler.FluidAction.EXECUTE);
        return drained.isEmpty() ? 0L : FluidType.mbToDroplets(drained.getAmount());
    }

    @Override
    public Iterator<StorageView<FluidVariant>> iterator() {
        // Copying into a new list widens the element type from SingleSlotStorage to StorageView,
        // as the iterator signature needs.
        return new ArrayList<StorageView<FluidVariant>>(tanks).iterator();
    }

    @Override
    public int getSlotCount() {
        return tanks.size();
    }

    @Override
    public SingleSlotStorage<FluidVariant> getSlot(int slot) {
        // An index outside 0 to getSlotCount() - 1 throws from List.get.
        return tanks.get(slot);
    }

    /**
     * Per-tank view whose getters read the handler's tank on each call. Its insert and extract go
     * through the whole storage, so fluid may be placed in or taken from any tank the handler
     * picks.
     */
    private class TankView implements SingleSlotStorage<FluidVariant> {
        private final int tank;

        private TankView(int tank) {
            this.tank = tank;
        }

        @Override
        public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            return FluidHandlerStorage.this.insert(resource, maxAmount, transaction);
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            return FluidHandlerStorage.this.extract(resource, maxAmount, transaction);
        }

        @Override
        public boolean isResourceBlank() {
            return handler.getFluidInTank(tank).isEmpty();
        }

        @Override
        public FluidVariant getResource() {
            FluidStack stack = handler.getFluidInTank(tank);
            // An empty stack maps to the blank variant, which is how Fabric represents an empty
            // slot.
            return stack.isEmpty() ? FluidVariant.blank() : stack.toVariant();
        }

        @Override
        public long getAmount() {
            return FluidType.mbToDroplets(handler.getFluidInTank(tank).getAmount());
        }

        @Override
        public long getCapacity() {
            return FluidType.mbToDroplets(handler.getTankCapacity(tank));
        }
    }
}
