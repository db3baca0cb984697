// Stand-in for Jade's BlockAccessor: the looked-at block at a position of a level, read when asked.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import org.jspecify.annotations.Nullable;

public final class BlockAccessor implements Accessor<BlockHitResult> {
    private final Level level;
    private final BlockPos pos;

    public BlockAccessor(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    public BlockPos getPosition() {
        return pos;
    }

    /**
     * Reads the level on each call; Jade's accessor keeps the state it was built with.
     */
    public BlockState getBlockState() {
        return level.getBlockState(pos);
    }

    public Block getBlock() {
        return getBlockState().getBlock();
    }

    public @Nullable BlockEntity getBlockEntity() {
        return level.getBlockEntity(pos);
    }
}
