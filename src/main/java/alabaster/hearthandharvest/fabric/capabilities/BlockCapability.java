/*
 * A named, typed capability that finds an object of type T at a block for a context C. Instances
 * made by createSided fetch the Fabric lookup with the same id and route finding, cached resolving
 * and provider registration through it. Lookup-less subclasses supply those behaviours themselves.
 * Every provider registration also lands in a static list, which registrations() hands out as a
 * snapshot. Providers registered through registerForBlockEntity are not listed.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiCache;
import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for NeoForge's {@code BlockCapability}, backed by a Fabric {@link BlockApiLookup}.
 *
 * <p>Instances made by {@link #createSided} own a lookup and read and register through it.
 * Instances without a lookup must be subclasses that override {@link #getCapability},
 * {@link #createResolver} and {@link #registerProvider}; otherwise those methods throw.</p>
 */
public class BlockCapability<T, C> {
	private final Identifier name;
	private final Class<T> typeClass;
	/** The {@link BlockApiLookup} this reads through, or null for a delegating subclass. */
	@Nullable
	private final BlockApiLookup<T, C> lookup;

	/**
	 * Leaves the lookup null, so only a subclass that overrides the three lookup-based methods can
	 * use this.
	 */
	protected BlockCapability(Identifier name, Class<T> typeClass) {
		this(name, typeClass, null);
	}

	private BlockCapability(Identifier name, Class<T> typeClass, @Nullable BlockApiLookup<T, C> lookup) {
		this.name = name;
		this.typeClass = typeClass;
		this.lookup = lookup;
	}

	/**
	 * A capability whose context is a {@link Direction}, backed by the Fabric
	 * {@link BlockApiLookup} with the same id.
	 */
	public static <T> BlockCapability<T, Direction> createSided(Identifier name, Class<T> typeClass) {
		// Asking for the same id with the same classes returns the same Fabric lookup, so
		// capabilities sharing a name share providers.
		BlockApiLookup<T, Direction> lookup = BlockApiLookup.get(name, typeClass, Direction.class);
		return new BlockCapability<>(name, typeClass, lookup);
	}

	public Identifier name() {
		return name;
	}

	public Class<T> typeClass() {
		return typeClass;
	}

	/** The underlying lookup, or null when this capability delegates elsewhere. */
	@Nullable
	BlockApiLookup<T, C> lookup() {
		return lookup;
	}

	/** One registered provider: which capability, which block, and what answers for it. */
	public record Registration(BlockCapability<?, ?> capability, IBlockCapabilityProvider<?, ?> provider, Block block) {}

	/**
	 * A copy-on-write list lets registrations and snapshots happen on different threads without
	 * extra locking.
	 */
	private static final List<Registration> REGISTRATIONS = new CopyOnWriteArrayList<>();

	/** Every registration made so far, in order. */
	public static List<Registration> registrations() {
		// Returns an unmodifiable copy; registrations made afterwards do not show up in it.
		return List.copyOf(REGISTRATIONS);
	}

	/**
	 * Final so overriding subclasses record in the same way. One entry is added per block, so
	 * three blocks give three Registrations sharing one provider.
	 */
	protected final void record(IBlockCapabilityProvider<T, C> provider, Block... blocks) {
		for (Block block : blocks) {
			REGISTRATIONS.add(new Registration(this, provider, block));
		}
	}

	/**
	 * Provide this capability for the given blocks through this capability's lookup.
	 *
	 * @throws IllegalStateException when this capability has no lookup and does not
	 *         override this method.
	 * @throws IllegalArgumentException when no blocks are given.
	 */
	public void registerProvider(IBlockCapabilityProvider<T, C> provider, Block... blocks) {
		// Both checks come before record, so a rejected call leaves nothing in the registration
		// list.
		if (lookup == null) {
			throw new IllegalStateException("Cannot register a provider for capability " + name + ": it has no Fabric lookup"
					+ " and does not override registerProvider. A capability that only READS through a Fabric lookup must"
					+ " say how it is EXPOSED, or nothing will ever find it.");
		}
		if (blocks.length == 0) {
			throw new IllegalArgumentException("registerProvider(" + name + ") was given no blocks. That registers nothing"
					+ " at all while reading as a live registration.");
		}
		record(provider, blocks);
		// The method reference adapts the provider to Fabric's block provider shape, whose
		// arguments are level, position, state, block entity and context.
		lookup.registerForBlocks(provider::getCapability, blocks);
	}

	/**
	 * Find the capability for a block, using the given state and block entity when known.
	 */
	@Nullable
	public T getCapability(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
		if (lookup == null) {
			throw new UnsupportedOperationException("BlockCapability " + name + " has no lookup and does not override"
					+ " getCapability. Every instance must be either createSided() or an overriding subclass.");
		}
		// Fabric's find looks up the state and block entity itself when they are passed as null.
		return lookup.find(level, pos, state, blockEntity, context);
	}

	/**
	 * Find the capability for a block directly.
	 */
	@Nullable
	public T getCapability(Level level, BlockPos pos, C context) {
		// Passes null state and block entity, leaving Fabric to fetch both from the level.
		return getCapability(level, pos, null, null, context);
	}

	/**
	 * Create a cached resolver for the block at a position.
	 * @param level the {@link ServerLevel}.
	 * @param pos the block position.
	 * @return A function from a context to the capability found for it. May return null.
	 */
	public Function<C, T> createResolver(ServerLevel level, BlockPos pos) {
		if (lookup == null) {
			throw new UnsupportedOperationException("BlockCapability " + name + " has no lookup and does not override"
					+ " createResolver.");
		}
		// The cache is bound to one server level and position, so a caller should keep the
		// returned function rather than build a new one for each query.
		var cache = BlockApiCache.create(lookup, level, pos);
		return cache::find;
	}

	/**
	 * Register a provider for block entities of the given type through this capability's lookup.
	 *
	 * @param provider      The provider for the block entity type's corresponding capability.
	 * @param blockEntityType The block entity type.
	 * @throws UnsupportedOperationException when this capability has no lookup.
	 */
	public <B extends BlockEntity> void registerForBlockEntity(BiFunction<B, C, T> provider, BlockEntityType<B> blockEntityType) {
		// Unlike registerProvider, this path does not add anything to the registration list.
		if (lookup == null) {
			throw new UnsupportedOperationException("BlockCapability " + name + " delegates to a standard Fabric lookup;"
					+ " register through CapabilityRegistration instead, or hoppers and foreign pipes will never see this"
					+ " block.");
		}
		// provider::apply turns the BiFunction into Fabric's block entity provider.
		lookup.registerForBlockEntity(provider::apply, blockEntityType);
	}

	@Override
	public String toString() {
		// The text shows whether the capability has its own lookup or delegates.
		return "BlockCapability[" + name + (lookup == null ? ", delegating]" : ", own lookup]");
	}
}
