// Stand-in for Fabric API's BlockApiCache: a lookup bound to one position of one level.
package net.fabricmc.fabric.api.lookup.v1.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class BlockApiCache<A, C> {
    private final BlockApiLookup<A, C> lookup;
    private final ServerLevel level;
    private final BlockPos pos;

    private BlockApiCache(BlockApiLookup<A, C> lookup, ServerLevel level, BlockPos pos) {
        this.lookup = lookup;
        this.level = level;
        this.pos = pos;
    }

    public static <A, C> BlockApiCache<A, C> create(BlockApiLookup<A, C> lookup, ServerLevel level, BlockPos pos) {
        return new BlockApiCache<>(lookup, level, pos);
    }

    /**
     * Looks up afresh on every call, while Fabric API's cache keeps what it found between calls.
     */
    public A find(C context) {
        return lookup.find(level, pos, context);
    }
}
