/*
 * Routes a crop's random growth roll through CropGrowHooks, so crop growth handlers can force or
 * block the growth.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.common.CropGrowHooks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(CropBlock.class)
public abstract class CropBlockGrowMixin {
    /**
     * Wraps each nextInt(bound) call inside randomTick. The state, level and position are the
     * arguments of randomTick, captured after the Operation.
     */
    @WrapOperation(method = "randomTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/RandomSource;nextInt(I)I"))
    private int hearthandharvest$growthRoll(RandomSource random, int bound, Operation<Integer> original, BlockState state, ServerLevel level, BlockPos pos) {
        // The game's random number is still drawn first, so the random sequence moves on as it
        // would without the hook. CropGrowHooks.roll then decides which value randomTick sees.
        return CropGrowHooks.roll(level, pos, state, original.call(random, bound));
    }
}
