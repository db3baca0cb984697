/*
 * Hooks the moonlight fluid conversion so an opened wine bottle yields a fluid stack sized by its
 * remaining glasses.
 */
package alabaster.hearthandharvest.integration.moonlight.mixin;

import alabaster.hearthandharvest.common.item.WineBottleItem;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.datafixers.util.Pair;

import net.mehvahdjukaar.moonlight.api.fluids.FluidContainerList;
import net.mehvahdjukaar.moonlight.api.fluids.SoftFluidStack;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SoftFluidStack.class, remap = false)
public abstract class SoftFluidStackMixin {
    //Set the correct number of servings, overrides bottle size in moonlight for opened wines
    @Inject(method = "fromItem", at = @At(value = "RETURN"))
    private static void hearthandharvest$countServings(CallbackInfoReturnable<Pair<SoftFluidStack, FluidContainerList.Category>> cir, @Local(argsOnly = true) ItemStack stack){
        // Runs at the return of fromItem, so this is the result moonlight already built.
        Pair<SoftFluidStack, FluidContainerList.Category> result = cir.getReturnValue();
        // Null means the item maps to no fluid, so there is nothing to adjust.
        if(result != null){
            // Unopened bottles keep moonlight's default count.
            if(stack.getItem() instanceof WineBottleItem bottle && bottle.isOpened(stack)){
                // Changes the returned stack in place, so the return value needn't be replaced.
                // For example, an opened bottle with 2 glasses left gets a count of 2.
                result.getFirst().setCount(bottle.getGlasses(stack));
            }
        }

    }
}
