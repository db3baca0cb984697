/*
 * Block events. BreakEvent is fired before a player breaks a block; a handler that cancels it
 * keeps the block in place.
 */
package alabaster.hearthandharvest.fabric.event.level;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The state is the one passed in at construction, not a fresh read of the level at getPos, so it
 * still names the block as it was when the event was built.
 */
public abstract class BlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    public static class BreakEvent extends BlockEvent {
        private final Player player;

        /**
         * The player is the one breaking the block; level, position and state are handed to
         * BlockEvent.
         */
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }

        /**
         * BreakEvent overrides isCancelable while BlockEvent does not, so other block events
         * follow whatever Event decides.
         */
        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}
