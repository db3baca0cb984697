// Stand-in for Fabric API's Storage: takes and gives resources inside transactions.
package net.fabricmc.fabric.api.transfer.v1.storage;

import java.util.Iterator;
import java.util.Spliterators;
import java.util.stream.StreamSupport;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface Storage<T> extends Iterable<StorageView<T>> {
    long insert(T resource, long maxAmount, TransactionContext transaction);

    long extract(T resource, long maxAmount, TransactionContext transaction);

    @Override
    Iterator<StorageView<T>> iterator();

    default Iterable<StorageView<T>> nonEmptyViews() {
        return () -> StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator(), 0), false)
                .filter(view -> view.getAmount() > 0 && !view.isResourceBlank()).iterator();
    }
}
