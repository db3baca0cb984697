/*
 * Fires the block drops event with the item entities a broken block would drop; they are added
 * to the level only when no handler cancels.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.level.BlockDropsEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Block.class)
public abstract class BlockDropsMixin {
    /**
     * Takes over this overload of dropResources, the one with breaker and tool, at its start.
     */
    @Inject(method = "dropResources(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemStack;)V", at = @At("HEAD"), cancellable = true)
    private static void hearthandharvest$blockDrops(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool, CallbackInfo ci) {
        // On the client the game's own method runs unchanged.
        if (!(level instanceof ServerLevel server)) return;
        // Each drop becomes an item entity at the block's center, e.g. block 10,64,-3 gives
        // 10.5,64.5,-2.5. The list can be changed, so handlers may add or remove entities before
        // they spawn.
        List<ItemEntity> drops = new ArrayList<>(state.getDrops(server, pos, blockEntity).stream()
                .map(stack -> new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack)).toList());
        // A true result from blockDrops is taken as a cancel: then none of the entities are added
        // to the level.
        if (!HHEvents.blockDrops(new BlockDropsEvent(server, pos, state, drops, breaker))) drops.forEach(level::addFreshEntity);
        // Cancels on every server call, whether or not the event was cancelled, so the game's own
        // drop code never spawns a second set.
        ci.cancel();
    }
}
