// Stand-in for Fabric API's ItemStorage: the item storage lookup of blocks.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ItemStorage {
    private ItemStorage() {
    }

    // Unlike Fabric API, this stub registers no fallback providers, so vanilla containers give no
    // storage.
    public static final BlockApiLookup<Storage<ItemVariant>, Direction> SIDED = BlockApiLookup.get(
            Identifier.fromNamespaceAndPath("fabric", "sided_item_storage"), (Class) Storage.class, Direction.class);
}
