/*
 * An item handler that is a view of a Fabric item storage of its own; that storage is what Fabric
 * sees, so nothing is wrapped twice.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import alabaster.hearthandharvest.fabric.items.IItemHandler;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;

public interface StorageBackedItemHandler extends IItemHandler {
    Storage<ItemVariant> fabricStorage();
}
