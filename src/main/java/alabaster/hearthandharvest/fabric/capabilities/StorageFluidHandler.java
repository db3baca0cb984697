/*
 * Shows a Fabric fluid storage as a mod fluid handler: one tank per storage view, amounts turned
 * between droplets and millibuckets. Each fill or drain runs in a transaction of its own, nested in
 * the open one if there is one, and only an EXECUTE commits it.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.FluidType;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * Lets code written against the mod's fluid handler query, fill and drain a Fabric fluid storage.
 * Tank numbers are positions in the storage's current view list, which is rebuilt on each call, so
 * an index holds only while the views stay the same. A simulated fill or drain closes its
 * transaction without committing, so Fabric rolls back any change the storage made.
 */
public class StorageFluidHandler implements IFluidHandler {
    private final Storage<FluidVariant> storage;

    public StorageFluidHandler(Storage<FluidVariant> storage) {
        this.storage = storage;
    }

    public Storage<FluidVariant> storage() {
        return storage;
    }

    /**
     * Collects the views again on each call, because a storage may add or drop views as its
     * contents change.
     */
    private List<StorageView<FluidVariant>> views() {
        List<StorageView<FluidVariant>> views = new ArrayList<>();
        storage.forEach(views::add);
        return views;
    }

    /**
     * Nesting in the currently open transaction keeps a fill or drain inside the caller's
     * transaction; Fabric does not allow an outer transaction to open while another is open.
     */
    private static Transaction open() {
        TransactionContext current = Transaction.getCurrentUnsafe();
        return current == null ? Transaction.openOuter() : current.openNested();
    }

    @Override
    public int getTanks() {
        return views().size();
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        List<StorageView<FluidVariant>> views = views();
        // An index past the last view, or a view with no fluid, gives FluidStack.EMPTY instead of
        // an exception.
        if (tank >= views.size() || views.get(tank).isResourceBlank()) {
            return FluidStack.EMPTY;
        }
        // The view's amount is in droplets and is turned into millibuckets for the returned stack.
        return FluidStack.of(views.get(tank).getResource(), FluidType.dropletsToMb(views.get(tank).getAmount()));
    }

    @Override
    public int getTankCapacity(int tank) {
        List<StorageView<FluidVariant>> views = views();
        // An index past the last view reports a capacity of 0.
        return tank < views.size() ? FluidType.dropletsToMb(views.get(tank).getCapacity()) : 0;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        // The tank index is ignored: validity means that a simulated fill of the whole storage
        // accepts any of the stack.
        return fill(stack, FluidAction.SIMULATE) > 0;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty()) {
            return 0;
        }
        // try-with-resources closes the transaction on every path; closing one that was not
        // committed aborts it.
        try (Transaction transaction = open()) {
            long inserted = storage.insert(resource.toVariant(), FluidType.mbToDroplets(resource.getAmount()), transaction);
            if (action.execute()) {
                transaction.commit();
            }
            // The inserted amount is reported in millibuckets for both SIMULATE and EXECUTE,
            // though only EXECUTE keeps the change.
            return FluidType.dropletsToMb(inserted);
        }
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.isEmpty()) {
            return FluidStack.EMPTY;
        }
        try (Transaction transaction = open()) {
            long extracted = storage.extract(resource.toVariant(), FluidType.mbToDroplets(resource.getAmount()), transaction);
            if (action.execute()) {
                transaction.commit();
            }
            // Returns the requested fluid with the drained amount, which is 0 when the storage
            // held none of it.
            return FluidStack.of(resource.toVariant(), FluidType.dropletsToMb(extracted));
        }
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        // Only the first non-empty view is tried: the loop returns on its first element, with
        // maxDrain used as a millibucket amount of that view's fluid.
        for (StorageView<FluidVariant> view : storage.nonEmptyViews()) {
            return drain(FluidStack.of(view.getResource(), maxDrain), action);
        }
        // Reached only when no view holds fluid.
        return FluidStack.EMPTY;
    }
}
