// Stand-in for Fabric API's FluidStorage: the fluid storage lookups of blocks and items.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FluidStorage {
    private FluidStorage() {
    }

    // No providers are registered here for vanilla blocks or items, whereas Fabric API supplies
    // buckets and cauldrons.
    public static final BlockApiLookup<Storage<FluidVariant>, Direction> SIDED = BlockApiLookup.get(
            Identifier.fromNamespaceAndPath("fabric", "sided_fluid_storage"), (Class) Storage.class, Direction.class);
    public static final ItemApiLookup<Storage<FluidVariant>, ContainerItemContext> ITEM = ItemApiLookup.get(
            Identifier.fromNamespaceAndPath("fabric", "fluid_storage"), (Class) Storage.class, ContainerItemContext.class);

    private static final Map<Item, Event<CombinedItemApiProvider>> COMBINED = new IdentityHashMap<>();

    /** An event whose listeners together provide the item's storage; the first storage found is used. */
    public static synchronized Event<CombinedItemApiProvider> combinedItemApiProvider(Item item) {
        return COMBINED.computeIfAbsent(item, key -> {
            Event<CombinedItemApiProvider> event = EventFactory.createArrayBacked(CombinedItemApiProvider.class, listeners -> context -> {
                for (CombinedItemApiProvider listener : listeners) {
                    Storage<FluidVariant> storage = listener.find(context);
                    if (storage != null) {
                        return storage;
                    }
                }
                return null;
            });
            ITEM.registerForItems((stack, context) -> event.invoker().find(context), key);
            return event;
        });
    }

    @FunctionalInterface
    public interface CombinedItemApiProvider {
        Storage<FluidVariant> find(ContainerItemContext context);
    }
}
