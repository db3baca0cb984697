/*
 * Keeps, per server level, an index from chunk and block position to weakly held listeners, and
 * fires them when one position or a whole chunk is invalidated. register adds entries under the
 * class lock. Both invalidate overloads copy the live listeners out under that lock, then call
 * them with the lock released. Afterwards every listener that returned false is removed from all
 * positions of that level. clean is the only path that drops emptied position lists and chunk
 * maps.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

/**
 * Chunk-indexed topology-change notification.
 *
 * Listeners register at a position when they cache discovered neighbours;
 * topology changes at that position or in its chunk notify them. A
 * listener is held only by a weak reference: when it is garbage collected
 * the entry simply stops firing. {@code clean} prunes such dead entries.
 */
public final class CapabilityInvalidation {
    private CapabilityInvalidation() {
    }

    // level → packed chunk → packed source pos → listeners
    private static final Map<ServerLevel, Map<Long, Map<Long, List<WeakReference<ICapabilityInvalidationListener>>>>> BY_LEVEL = new WeakHashMap<>();

    /**
     * Registering the same listener twice at one position stores two references, so a single
     * invalidation then calls it twice; nothing removes duplicates.
     */
    public static synchronized void register(ServerLevel level, BlockPos pos, ICapabilityInvalidationListener listener) {
        BY_LEVEL.computeIfAbsent(level, l -> new HashMap<>())
                .computeIfAbsent(ChunkPos.pack(pos), c -> new HashMap<>())
                .computeIfAbsent(pos.asLong(), p -> new ArrayList<>())
                .add(new WeakReference<>(listener));
    }

    /** A topology change at {@code pos}: fire its listeners. */
    public static void invalidate(ServerLevel level, BlockPos pos) {
        // Listeners are gathered into this local list so they run after the lock is released; a
        // listener that calls register while running therefore never changes a list being iterated
        // here.
        List<ICapabilityInvalidationListener> toRun = new ArrayList<>();
        synchronized (CapabilityInvalidation.class) {
            Map<Long, Map<Long, List<WeakReference<ICapabilityInvalidationListener>>>> byChunk = BY_LEVEL.get(level);
            if (byChunk == null) {
                // No index for this level, or none for this chunk below, means nothing was
                // registered there, so the method returns without calling run.
                return;
            }
            Map<Long, List<WeakReference<ICapabilityInvalidationListener>>> byPos = byChunk.get(ChunkPos.pack(pos));
            if (byPos == null) {
                return;
            }
            // collect accepts a null list, which is what a position in an indexed chunk with no
            // listeners of its own yields.
            collect(byPos.get(pos.asLong()), toRun);
        }
        run(level, toRun);
    }

    /** A whole chunk changed: fire all its listeners. */
    public static void invalidate(ServerLevel level, ChunkPos chunk) {
        List<ICapabilityInvalidationListener> toRun = new ArrayList<>();
        synchronized (CapabilityInvalidation.class) {
            Map<Long, Map<Long, List<WeakReference<ICapabilityInvalidationListener>>>> byChunk = BY_LEVEL.get(level);
            if (byChunk == null) {
                return;
            }
            Map<Long, List<WeakReference<ICapabilityInvalidationListener>>> byPos = byChunk.get(chunk.pack());
            if (byPos == null) {
                return;
            }
            // Every position in the chunk fires, e.g. listeners registered at two different blocks
            // of the same chunk both run once.
            for (List<WeakReference<ICapabilityInvalidationListener>> listeners : byPos.values()) {
                collect(listeners, toRun);
            }
        }
        run(level, toRun);
    }

    private static void collect(List<WeakReference<ICapabilityInvalidationListener>> listeners, List<ICapabilityInvalidationListener> out) {
        if (listeners == null) {
            return;
        }
        for (WeakReference<ICapabilityInvalidationListener> ref : listeners) {
            // The reference is read once, so a listener collected between the check and the add
            // cannot be added as null.
            ICapabilityInvalidationListener listener = ref.get();
            if (listener != null) {
                out.add(listener);
            }
        }
    }

    private static void run(ServerLevel level, List<ICapabilityInvalidationListener> toRun) {
        List<ICapabilityInvalidationListener> finished = new ArrayList<>();
        for (ICapabilityInvalidationListener listener : toRun) {
            // Listener code runs without the lock held; a false return marks the listener for
            // removal.
            if (!listener.onInvalidate()) {
                finished.add(listener);
            }
        }
        if (!finished.isEmpty()) {
            synchronized (CapabilityInvalidation.class) {
                Map<Long, Map<Long, List<WeakReference<ICapabilityInvalidationListener>>>> byChunk = BY_LEVEL.get(level);
                if (byChunk == null) {
                    return;
                }
                // A finished listener is removed from every position of the level, not only the
                // one that fired, because the same object may be registered at several positions.
                for (Map<Long, List<WeakReference<ICapabilityInvalidationListener>>> byPos : byChunk.values()) {
                    for (List<WeakReference<ICapabilityInvalidationListener>> listeners : byPos.values()) {
                        // Remove finished entries, and opportunistically any
                        // whose listener was garbage collected.
                        listeners.removeIf(ref -> ref.get() == null || finished.contains(ref.get()));
                    }
                }
            }
        }
    }

    /** Prunes garbage-collected listeners and empty indices of a level. */
    public static synchronized void clean(ServerLevel level) {
        Map<Long, Map<Long, List<WeakReference<ICapabilityInvalidationListener>>>> byChunk = BY_LEVEL.get(level);
        if (byChunk == null) {
            return;
        }
        // An explicit iterator is used so that chunk maps left empty can be removed during the
        // walk.
        Iterator<Map<Long, List<WeakReference<ICapabilityInvalidationListener>>>> chunks = byChunk.values().iterator();
        while (chunks.hasNext()) {
            Map<Long, List<WeakReference<ICapabilityInvalidationListener>>> byPos = chunks.next();
            // Dead references are dropped first, then the position entry itself is removed when
            // its list is left empty.
            byPos.values().removeIf(listeners -> {
                listeners.removeIf(ref -> ref.get() == null);
                return listeners.isEmpty();
            });
            if (byPos.isEmpty()) {
                chunks.remove();
            }
        }
    }
}
