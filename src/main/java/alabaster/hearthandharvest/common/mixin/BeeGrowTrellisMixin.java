/*
 * Lets the bee crop-growing goal grow trellis blocks through TrellisBlock.growByBee. It wraps the
 * first BlockState tag check in the goal's tick, captures the checked position, and reaches the
 * owning bee through the shadowed outer instance.
 */
package alabaster.hearthandharvest.common.mixin;

import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net.minecraft.world.entity.animal.bee.Bee$BeeGrowCropGoal")
public abstract class BeeGrowTrellisMixin {
	// Synthetic outer-instance field of the inner goal class, shadowed by name
	@Shadow
	@Final
	Bee this$0;

	@WrapOperation(
	method = "tick()V",
	at = @At(
	value = "INVOKE",
	target = "Lnet/minecraft/world/level/block/state/BlockState;is(Lnet/minecraft/tags/TagKey;)Z",
	ordinal = 0
	)
	)
	private boolean hearthandharvest$growTrellis(
	BlockState blockState,
	TagKey<Block> tag,
	Operation<Boolean> original,
	@Local BlockPos blockPos
	) {
		// Only blocks that already pass the vanilla tag check and are trellises on the server are
		// redirected; everything else keeps the original result.
		boolean growable = original.call(blockState, tag);
		if (growable && blockState.getBlock() instanceof TrellisBlock && this.this$0.level() instanceof ServerLevel serverlevel) {
			// On success the level event plays at the position and the bee's counter is bumped
			// through BeeAccessor.
			if (TrellisBlock.growByBee(serverlevel, blockPos, blockState)) {
				serverlevel.levelEvent(2011, blockPos, 15);
				((BeeAccessor) this.this$0).hearthandharvest$incrementNumCropsGrownSincePollination();
			}

			// Returning false makes the goal treat the trellis as not matching the tag, so its own
			// growth step does not also run, whether or not growByBee succeeded.
			return false;
		} else {
			return growable;
		}
	}
}
