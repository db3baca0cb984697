// Stand-in for Fabric API's FullItemFluidStorage: a full container item that empties into another item.
package net.fabricmc.fabric.api.transfer.v1.fluid.base;

import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.world.item.Item;

public class FullItemFluidStorage implements Storage<FluidVariant>, StorageView<FluidVariant> {
    private final ContainerItemContext context;
    private final Item fullItem;
    private final ItemVariant emptyVariant;
    private final FluidVariant containedFluid;
    private final long containedAmount;

    public FullItemFluidStorage(ContainerItemContext context, Item emptyItem, FluidVariant containedFluid, long containedAmount) {
        // The contained fluid and amount go unchecked here; Fabric API rejects a blank fluid or a
        // negative amount.
        this.context = context;
        this.fullItem = context.getItemVariant().getItem();
        this.emptyVariant = ItemVariant.of(emptyItem);
        this.containedFluid = containedFluid;
        this.containedAmount = containedAmount;
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        return 0;
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        if (context.getItemVariant().getItem() != fullItem || !resource.equals(containedFluid) || maxAmount < containedAmount) {
            return 0;
        }
        return context.exchange(emptyVariant, 1, transaction) == 1 ? containedAmount : 0;
    }

    @Override
    public boolean isResourceBlank() {
        return getResource().isBlank();
    }

    @Override
    public FluidVariant getResource() {
        return context.getItemVariant().getItem() == fullItem ? containedFluid : FluidVariant.blank();
    }

    @Override
    public long getAmount() {
        return context.getItemVariant().getItem() == fullItem ? containedAmount : 0;
    }

    @Override
    public long getCapacity() {
        return getAmount();
    }

    @Override
    public Iterator<StorageView<FluidVariant>> iterator() {
        return List.<StorageView<FluidVariant>>of(this).iterator();
    }
}
