/*
 * Registers Fabric Transfer block-entity lookups that turn the mod's item and fluid handlers into
 * Fabric storages on each query, and counts how many registrations were made. The factory is
 * called per lookup with the block entity and side, and a null handler yields no storage. Item
 * handlers that cannot be exposed are logged once per handler class.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import alabaster.hearthandharvest.HearthAndHarvest;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;
import alabaster.hearthandharvest.fabric.items.IItemHandler;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * BlockEntity-shaped capability registration entry points.
 *
 * Forwards to Fabric Transfer's {@link ItemStorage#SIDED} and
 * {@link FluidStorage#SIDED} block-entity lookups, adapting the mod's own
 * handler interfaces to Fabric storages.
 */
public final class CapabilityRegistration {
    private CapabilityRegistration() {
    }

    /**
     * Plain counters, incremented once per register call and read back by the two accessor
     * methods.
     */
    private static int itemRegistrations = 0;
    private static int fluidRegistrations = 0;
    // Handler classes reported once (per class, not per side): exposure
    // failure is a property of the class, not the block.
    private static final Set<Class<?>> UNEXPOSABLE = ConcurrentHashMap.newKeySet();

    public static <T extends BlockEntity> void registerItemHandler(BlockEntityType<T> type, BiFunction<T, Direction, IItemHandler> factory) {
        // This lambda runs on every lookup, so the factory and expose run again each time; nothing
        // is cached here.
        ItemStorage.SIDED.registerForBlockEntity((blockEntity, direction) -> {
            IItemHandler handler = factory.apply(blockEntity, direction);
            if (handler == null) {
                return null;
            }
            Storage<ItemVariant> storage = Capabilities.ItemHandler.expose(handler);
            // Set.add returns true only the first time a class is seen, so a failing class logs
            // once however many block types or sides reach it.
            if (storage == null && UNEXPOSABLE.add(handler.getClass())) {
                HearthAndHarvest.LOGGER.error("{} of {} cannot be exposed to hoppers/pipes: it is not IItemHandlerModifiable (no rollback) - give it setStackInSlot", handler.getClass().getName(), type);
            }
            return storage;
        }, type);
        itemRegistrations++;
    }

    public static <T extends BlockEntity> void registerFluidHandler(BlockEntityType<T> type, BiFunction<T, Direction, IFluidHandler> factory) {
        FluidStorage.SIDED.registerForBlockEntity((blockEntity, direction) -> {
            IFluidHandler handler = factory.apply(blockEntity, direction);
            // A handler that already wraps a Fabric storage is unwrapped to that storage rather
            // than wrapped a second time. Other handlers go through FluidHandlerStorage.of, which
            // returns one interned wrapper per handler instance.
            return handler instanceof StorageFluidHandler foreign
                    ? foreign.storage()
                    : handler == null ? null : FluidHandlerStorage.of(handler);
        }, type);
        fluidRegistrations++;
    }

    public static int itemHandlerRegistrations() {
        return itemRegistrations;
    }

    public static int fluidHandlerRegistrations() {
        return fluidRegistrations;
    }
}
