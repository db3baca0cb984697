/*
 * Asks BlockExtensions.canSustainPlant whether the soil under a crop sustains it, before the
 * game's own farmland rule; an undecided answer leaves the game's rule in place.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.common.extensions.BlockExtensions;
import alabaster.hearthandharvest.fabric.common.util.TriState;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CropBlock.class)
public abstract class CropBlockSoilMixin {
    /**
     * Runs before any of canSurvive's own checks. A decided answer replaces the whole result, so
     * none of the game's conditions are checked in that case.
     */
    @Inject(method = "canSurvive", at = @At("HEAD"), cancellable = true)
    private void hearthandharvest$canSustainPlant(BlockState state, LevelReader level, BlockPos pos,
                                                  CallbackInfoReturnable<Boolean> cir) {
        // The block below the crop is asked, with UP as the face that touches the crop, and the
        // crop's state is passed along as the plant.
        TriState sustains = BlockExtensions.canSustainPlant(level.getBlockState(pos.below()), level, pos.below(),
                Direction.UP, state);
        // TRUE gives true and FALSE gives false. DEFAULT lets canSurvive carry on with the game's
        // own checks.
        if (sustains != TriState.DEFAULT) {
            cir.setReturnValue(sustains == TriState.TRUE);
        }
    }
}
