/*
 * Defines item and fluid handler capabilities whose block forms are anonymous BlockCapability
 * subclasses over Fabric's shared sided item and fluid storage lookups. Finding turns a Fabric
 * Storage into the mod's handler view and unwraps the mod's own wrappers. Registering turns a
 * handler into a Storage, so other mods' transfer code sees it. adaptingResolver adds per-side
 * caching so repeated queries return the same adapter. The fluid item capability also gets a
 * fallback for any stack that exposes Fabric fluid storage.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import alabaster.hearthandharvest.fabric.fluids.ItemFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.MilkFluid;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandlerItem;
import alabaster.hearthandharvest.fabric.fluids.capability.wrappers.FluidBucketWrapper;
import alabaster.hearthandharvest.fabric.items.IItemHandler;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiCache;
import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The item and fluid handler capabilities, in the shape of NeoForge's {@code Capabilities.*},
 * read and exposed through Fabric's transfer API ({@code ItemStorage} and {@code FluidStorage}).
 */
public final class Capabilities {
	private Capabilities() {
	}

	/**
	 * All capability ids share the mod's namespace.
	 */
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("hearthandharvest", path);
	}

	/**
	 * Wraps a lookup's {@link BlockApiCache} in a resolver that adapts each storage it finds.
	 * The adapter is reused per side for as long as the side's storage stays the same.
	 */
	static <S, T> Function<Direction, T> adaptingResolver(BlockApiLookup<S, Direction> lookup, ServerLevel level,
			BlockPos pos, Function<S, T> adapt) {
		var cache = BlockApiCache.create(lookup, level, pos);
		return new Function<>() {
			// EnumMap rejects null keys, so the null side is cached in the two separate fields
			// below.
			private final Map<Direction, S> lastStorage = new EnumMap<>(Direction.class);
			private final Map<Direction, T> lastAdapter = new EnumMap<>(Direction.class);
			@Nullable
			private S lastNullSideStorage;
			@Nullable
			private T lastNullSideAdapter;

			@Override
			public T apply(Direction side) {
				// The cache is queried on every call; only the adapter is reused.
				S storage = cache.find(side);
				// A missing storage returns null but keeps the cached adapter, which is reused if
				// the same storage object comes back.
				if (storage == null) {
					return null;
				}
				if (side == null) {
					// The comparison is by identity: for example, if the storage for a null side
					// is S1 on two calls, adapt runs once; a new object S2 triggers a new adapter.
					if (storage != lastNullSideStorage) {
						lastNullSideStorage = storage;
						lastNullSideAdapter = adapt.apply(storage);
					}
					return lastNullSideAdapter;
				}
				// The per-side version of the identity check: NORTH returning the same storage
				// each tick keeps handing back one adapter object.
				if (lastStorage.get(side) != storage) {
					lastStorage.put(side, storage);
					lastAdapter.put(side, adapt.apply(storage));
				}
				return lastAdapter.get(side);
			}
		};
	}

	public static final class ItemHandler {
		private ItemHandler() {
		}

		/**
		 * Expose one of our handlers as a Fabric {@link Storage}, unwrapping handlers that
		 * already wrap a storage instead of wrapping them again.
		 */
		@Nullable
		static Storage<ItemVariant> expose(IItemHandler handler) {
			// A handler already backed by a Fabric storage exposes that storage directly.
			if (handler instanceof StorageBackedItemHandler backed) {
				return backed.fabricStorage();
			}
			// A handler over a foreign storage hands that storage back unwrapped.
			if (handler instanceof StorageItemHandler foreign) {
				return foreign.storage();
			}
			// Other handlers are wrapped. adapt later recognises this wrapper and takes its
			// handler out instead of stacking a StorageItemHandler on top.
			return ItemHandlerStorage.of(handler);
		}

		/** Adapt a Fabric storage into the port's handler view. */
		static IItemHandler adapt(Storage<ItemVariant> storage) {
			// Only the mod's own wrapper is unwrapped; any other storage gets a new
			// StorageItemHandler each call, which is why resolvers cache adapters.
			return storage instanceof ItemHandlerStorage ours ? ours.handler() : new StorageItemHandler(storage);
		}

		public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>(
				id("item_handler"), IItemHandler.class) {
			@Nullable
			@Override
			public IItemHandler getCapability(Level level, BlockPos pos, @Nullable BlockState state,
					@Nullable BlockEntity blockEntity, Direction context) {
				// Reads go through Fabric's shared sided item lookup, so storages registered there
				// by any mod are found.
				var storage = ItemStorage.SIDED.find(level, pos, state, blockEntity, context);
				return storage == null ? null : adapt(storage);
			}

			@Override
			public Function<Direction, IItemHandler> createResolver(ServerLevel level, BlockPos pos) {
				return adaptingResolver(ItemStorage.SIDED, level, pos, ItemHandler::adapt);
			}

			@Override
			public void registerProvider(IBlockCapabilityProvider<IItemHandler, Direction> provider, Block... blocks) {
				// Record the registration before projecting it into Fabric's item storage lookup.
				record(provider, blocks);
				// A provider answering null for a side leaves that side with no item storage.
				ItemStorage.SIDED.registerForBlocks((level, pos, state, blockEntity, direction) -> {
					IItemHandler handler = provider.getCapability(level, pos, state, blockEntity, direction);
					return handler == null ? null : expose(handler);
				}, blocks);
			}
		};

		/** Contextless: an item reads its own handler, so there is no side to ask about. */
		public static final ItemCapability<IItemHandler, Void> ITEM = new ItemCapability<>(
				id("item_handler_item"), IItemHandler.class);
	}

	public static final class FluidHandler {
		private FluidHandler() {
		}

		/** Adapt a Fabric storage into the port's handler view. */
		static IFluidHandler adapt(Storage<FluidVariant> storage) {
			// Same unwrapping rule as items: only FluidHandlerStorage yields its handler directly.
			return storage instanceof FluidHandlerStorage ours ? ours.handler() : new StorageFluidHandler(storage);
		}

		public static final BlockCapability<IFluidHandler, Direction> BLOCK = new BlockCapability<>(
				id("fluid_handler"), IFluidHandler.class) {

			@Nullable
			@Override
			public IFluidHandler getCapability(Level level, BlockPos pos, @Nullable BlockState state,
					@Nullable BlockEntity blockEntity, Direction context) {
				var storage = FluidStorage.SIDED.find(level, pos, state, blockEntity, context);
				// Inside an open transaction, go through the storage rather than the raw handler.
				if (storage instanceof FluidHandlerStorage ours
						&& Transaction.getLifecycle() == Transaction.Lifecycle.OPEN) {
					// Outside an open transaction, the mod's own handler is unwrapped by adapt
					// below instead.
					return new StorageFluidHandler(ours);
				}
				return storage == null ? null : adapt(storage);
			}

			@Override
			public Function<Direction, IFluidHandler> createResolver(ServerLevel level, BlockPos pos) {
				return adaptingResolver(FluidStorage.SIDED, level, pos, FluidHandler::adapt);
			}

			@Override
			public void registerProvider(IBlockCapabilityProvider<IFluidHandler, Direction> provider, Block... blocks) {
				record(provider, blocks);
				FluidStorage.SIDED.registerForBlocks((level, pos, state, blockEntity, direction) -> {
					IFluidHandler handler = provider.getCapability(level, pos, state, blockEntity, direction);
					// Unlike items, every handler is wrapped; nothing checks whether it already
					// sits over a Fabric storage.
					return handler == null ? null : FluidHandlerStorage.of(handler);
				}, blocks);
			}
		};

		/** Contextless, with a fallback for any item that exposes Fabric fluid storage. */
		public static final ItemCapability<IFluidHandlerItem, Void> ITEM = new ItemCapability<>(
				id("fluid_handler_item"), IFluidHandlerItem.class);

		static {
			// The fallback answers null for empty stacks and for stacks without Fabric fluid
			// storage.
			ITEM.setFallback((stack, ctx) -> {
				// A constant item context probes the stack's fluid storage without changing the
				// stack.
				if (!stack.isEmpty() && ContainerItemContext.withConstant(stack).find(FluidStorage.ITEM) != null) {
					// Plain buckets, and the milk bucket while the milk fluid is enabled,
					// are wrapped as a single bucket.
					if (stack.getItem().getClass() == BucketItem.class
							|| (stack.is(Items.MILK_BUCKET) && MilkFluid.isEnabled())) {
						// The class check is exact, so subclasses of BucketItem fall through to
						// ItemFluidHandler. Both branches work on a copy of the stack, never the
						// caller's stack.
						return new FluidBucketWrapper(stack.copy());
					}
					return new ItemFluidHandler(stack.copy());
				}
				return null;
			});
		}
	}
}
