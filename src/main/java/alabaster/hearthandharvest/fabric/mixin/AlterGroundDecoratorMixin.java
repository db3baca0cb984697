/*
 * Fires the alter ground event for each spot a growing tree's decorator would change. A handler
 * may take the spot out of the event's positions, which keeps the ground as it is, or swap the
 * state provider.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.level.AlterGroundEvent;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.AlterGroundDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(AlterGroundDecorator.class)
public abstract class AlterGroundDecoratorMixin {
    @Shadow
    @Final
    private BlockStateProvider provider;

    @WrapOperation(method = "placeBlockAt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/levelgen/feature/treedecorators/TreeDecorator$Context;setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V"))
    private void hearthandharvest$alterGround(TreeDecorator.Context context, BlockPos pos, BlockState state, Operation<Void> original) {
        List<BlockPos> positions = new ArrayList<>(List.of(pos));
        AlterGroundEvent event = new AlterGroundEvent(context, positions, provider::getState);
        HHEvents.alterGround(event);
        for (BlockPos position : positions) {
            original.call(context, position, event.getStateProvider().getState(context.random(), position));
        }
    }
}
