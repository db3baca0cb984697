/*
 * Fired with the item entities a broken block is about to drop. Handlers may change the list; a
 * cancel drops nothing.
 */
package alabaster.hearthandharvest.fabric.event.level;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockDropsEvent extends Event {
    private final List<ItemEntity> drops;
    @Nullable
    private final Entity breaker;

    public BlockDropsEvent(ServerLevel level, BlockPos pos, BlockState state, List<ItemEntity> drops, @Nullable Entity breaker) {
        this.drops = drops;
        this.breaker = breaker;
    }

    public List<ItemEntity> getDrops() {
        return drops;
    }

    @Nullable
    public Entity getBreaker() {
        return breaker;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
