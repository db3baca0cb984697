/*
 * Holds a level and chunk for chunk events and exposes them read-only. Load is the one concrete
 * subclass; it adds nothing beyond the shared constructor and getters.
 */
package alabaster.hearthandharvest.fabric.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;

public abstract class ChunkEvent {
    private final LevelAccessor level;
    private final ChunkAccess chunk;

    protected ChunkEvent(LevelAccessor level, ChunkAccess chunk) {
        this.level = level;
        this.chunk = chunk;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public ChunkAccess getChunk() {
        return chunk;
    }

    public static final class Load extends ChunkEvent {
        public Load(LevelAccessor level, ChunkAccess chunk) {
            super(level, chunk);
        }
    }
}
