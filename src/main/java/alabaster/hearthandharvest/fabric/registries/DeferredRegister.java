/*
 * Queues registry entry factories per namespace and registry, then builds and registers them all
 * in one global flush. Callers register factories, receive DeferredHolders and enroll the
 * register. A single flushAll call then sorts every enrolled register into a fixed registry order
 * and flushes each one. After a register flushes, further register calls on it throw. The
 * enrollment list and the flushed-all flag are static, so every register shares them.
 */
package alabaster.hearthandharvest.fabric.registries;

import alabaster.hearthandharvest.fabric.attachment.AttachmentType;
import alabaster.hearthandharvest.fabric.common.crafting.IngredientType;
import alabaster.hearthandharvest.fabric.eventbus.IEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Collects registry entries under a namespace and registers them into their registry when
 * {@link #flushAll()} runs, binding {@link DeferredHolder}s for later retrieval.
 *
 * <p>Entries of the attachment type and ingredient type registries, which are not in
 * {@link BuiltInRegistries}, register themselves by id instead.
 */
public class DeferredRegister<R> {

    /**
     * These registries flush before everything else, in this list order, taking order indexes 0
     * and 1.
     */
    private static final List<ResourceKey<? extends Registry<?>>> FIRST = List.of(
            Registries.ATTRIBUTE,
            Registries.DATA_COMPONENT_TYPE);

    /** Registries whose holders are not bound before the flush. */
    private static final List<ResourceKey<? extends Registry<?>>> INTRUSIVE = List.of(
            Registries.BLOCK,
            Registries.ITEM,
            Registries.FLUID,
            Registries.ENTITY_TYPE,
            Registries.BLOCK_ENTITY_TYPE);

    /**
     * Shared by all registers; flushAll flushes only the registers added here.
     */
    private static final List<DeferredRegister<?>> ENROLLED = new ArrayList<>();
    private static boolean flushedAll = false;

    private final ResourceKey<? extends Registry<R>> registryKey;

    private final String namespace;
    /**
     * Runs parallel to factories: the holder and factory at the same index describe one entry,
     * kept in registration order.
     */
    private final List<DeferredHolder<R, ? extends R>> holders = new ArrayList<>();
    private final List<Supplier<? extends R>> factories = new ArrayList<>();
    /**
     * Set only after every entry has been built and registered, so a factory that throws leaves it
     * false.
     */
    private boolean flushed = false;

    protected DeferredRegister(final ResourceKey<? extends Registry<R>> registryKey, final String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(final ResourceKey<? extends Registry<T>> registryKey, final String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static <T> DeferredRegister<T> create(final Registry<T> registry, final String namespace) {
        return new DeferredRegister<>(registry.key(), namespace);
    }

    public static DeferredRegister<Item> createItems(final String namespace) {
        return new DeferredRegister<>(Registries.ITEM, namespace);
    }

    /** A {@link DeferredRegister} for data component types, with a builder shorthand. */
    public static DataComponents createDataComponents(final ResourceKey<? extends Registry<DataComponentType<?>>> registryKey, final String namespace) {
        return new DataComponents(registryKey, namespace);
    }

    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {

        protected DataComponents(final ResourceKey<? extends Registry<DataComponentType<?>>> registryKey, final String namespace) {
            super(registryKey, namespace);
        }

        /**
         * Wraps the builder in a factory, so the component type is built only at flush time,
         * inside the registration key scope.
         */
        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(final String name, final UnaryOperator<DataComponentType.Builder<D>> builder) {
            return this.register(name, () -> builder.apply(DataComponentType.builder()).build());
        }
    }

    /**
     * Registers a factory for a new entry and returns a holder for it. For writable registries that are
     * not intrusive, the holder is bound to a registration lookup reference right away; otherwise it is
     * bound when the register flushes.
     */
    public <T extends R> DeferredHolder<R, T> register(final String name, final Supplier<? extends T> factory) {
        // Entries added after a flush would never be registered, so they are rejected here.
        if (this.flushed) {
            throw new IllegalStateException("Cannot register " + this.namespace + ":" + name + " after " + this.registryKey.identifier() + " was flushed");
        }
        final ResourceKey<R> key = ResourceKey.create(this.registryKey, Identifier.fromNamespaceAndPath(this.namespace, name));
        final DeferredHolder<R, T> holder = new DeferredHolder<>(key);
        // For writable registries not on the intrusive list, the holder gets a reference from the
        // registration lookup now, before its value exists. All other holders are bound after
        // registration in flush.
        if (!INTRUSIVE.contains(this.registryKey) && this.registry() instanceof final WritableRegistry<R> target) {
            holder.bind(target.createRegistrationLookup().getOrThrow(key));
        }
        this.holders.add(holder);
        this.factories.add(factory);
        return holder;
    }

    /**
     * Aliases are only recorded here, kept in insertion order, and read back through a read-only
     * view.
     */
    private final Map<Identifier, Identifier> aliases = new LinkedHashMap<>();

    /** Records an alias from one id to another. */
    public void addAlias(final Identifier from, final Identifier to) {
        this.aliases.put(from, to);
    }

    public Map<Identifier, Identifier> getAliases() {
        return Collections.unmodifiableMap(this.aliases);
    }

    /** Enrolls this register; enrolled registers are flushed by {@link #flushAll}. */
    public void register(final IEventBus bus) {
        // Enrolling the same register twice has no effect, so it is flushed only once.
        if (!ENROLLED.contains(this)) {
            ENROLLED.add(this);
        }
    }

    /**
     * Flush order: the registries in {@code FIRST} by position, then the rest by their id in the root
     * registry; fluid types go just before fluids.
     */
    private long orderIndex() {
        // Worked example, with FIRST of size 2: a registry with root id 5 gets index 2 + 10 = 12.
        final int first = FIRST.indexOf(this.registryKey);
        if (first >= 0) {
            return first;
        }
        if (this.registryKey.equals(NeoForgeRegistries.Keys.FLUID_TYPES)) {
            // Doubling the ids leaves the odd slots free. If fluids have id 4 they sit at 10, and
            // fluid types take 2 + 8 - 1 = 9, directly before them.
            return FIRST.size() + 2L * registryId(BuiltInRegistries.FLUID) - 1L;
        }
        final Registry<R> registry = this.registry();
        // Registries missing from the root registry sort after all known ones. This includes the
        // attachment and ingredient type registries, which flush by id.
        return FIRST.size() + (registry == null ? Integer.MAX_VALUE : 2L * registryId(registry));
    }

    private static int registryId(final Registry<?> registry) {
        return BuiltInRegistries.REGISTRY.getId(registry);
    }

    /**
     * Flushes every enrolled {@link DeferredRegister} in {@link #orderIndex} order. Throws if called
     * twice.
     */
    public static void flushAll() {
        // The flag is set before any flushing starts, so a second call throws even if the first
        // one failed partway.
        if (flushedAll) {
            throw new IllegalStateException("DeferredRegister.flushAll() called twice");
        }
        flushedAll = true;
        // Sorting a copy leaves the enrollment order intact. Because List.sort is stable,
        // registers with equal indexes flush in the order they enrolled.
        final List<DeferredRegister<?>> registers = new ArrayList<>(ENROLLED);
        registers.sort(Comparator.comparingLong(DeferredRegister::orderIndex));
        for (final DeferredRegister<?> register : registers) {
            register.flush();
        }
    }

    @SuppressWarnings("unchecked")
    private Registry<R> registry() {
        // Finds the registry in the root registry by its id; a null result is rejected in flush.
        return (Registry<R>) BuiltInRegistries.REGISTRY.getValue(this.registryKey.identifier());
    }

    private void flush() {
        if (this.registryKey.equals(NeoForgeRegistries.Keys.ATTACHMENT_TYPES) || this.registryKey.equals(NeoForgeRegistries.INGREDIENT_TYPES)) {
            // Registries outside the vanilla BuiltInRegistries: each entry registers itself by id
            this.flushOutsideRegistries();
            return;
        }
        final Registry<R> registry = this.registry();
        if (registry == null) {
            throw new IllegalStateException("No registry " + this.registryKey.identifier() + " for " + this.namespace);
        }
        // Build each value under its own key, then register it
        for (int i = 0; i < this.holders.size(); i++) {
            final DeferredHolder<R, ? extends R> holder = this.holders.get(i);
            // enter returns the key that was current before, and the finally block restores it. A
            // nested or throwing factory therefore never leaves its key in scope.
            final ResourceKey<?> previous = RegistrationContext.enter(ResourceKey.create(this.registryKey, holder.getId()));
            final R value;
            try {
                value = this.factories.get(i).get();
            } finally {
                RegistrationContext.exit(previous);
            }
            // Registration uses the holder's id, so the value lands under the same key that the
            // holder later resolves.
            Registry.register(registry, holder.getId(), value);
            // Intrusive and non-writable registries only get their holder here, after the value
            // exists.
            if (!holder.isBound()) {
                // Bind holders that were not bound at registration time
                holder.bind(registry.getOrThrow(holder.getKey()));
            }
            // From here on, the holder's get resolves through this registry.
            holder.registered(registry);
        }
        this.flushed = true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void flushOutsideRegistries() {
        // Unlike flush, this path enters no registration key scope, and each value is kept in its
        // holder instead of being looked up later.
        for (int i = 0; i < this.holders.size(); i++) {
            final DeferredHolder<R, ? extends R> holder = this.holders.get(i);
            final R value = this.factories.get(i).get();
            if (value instanceof final AttachmentType<?> attachment) {
                attachment.registerAs(holder.getId());
            } else if (value instanceof final IngredientType<?> ingredient) {
                ingredient.registerAs(holder.getId());
            } else {
                // A factory that returns any other type aborts the flush and leaves this register
                // unflushed.
                throw new IllegalStateException(holder.getId() + " is not a " + this.registryKey.identifier() + " entry: " + value);
            }
            holder.registeredOutside(value);
        }
        this.flushed = true;
    }

    public ResourceKey<? extends Registry<R>> getRegistryKey() {
        return this.registryKey;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public List<DeferredHolder<R, ? extends R>> getEntries() {
        // Returns a copy, so callers cannot add or remove holders.
        return List.copyOf(this.holders);
    }
}
