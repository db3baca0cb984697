/*
 * Once a humanoid model has posed its head and arms, raises each arm that is pouring from a
 * watering can through WateringCanArmPose.
 */
package alabaster.hearthandharvest.fabric.mixin.client;

import alabaster.hearthandharvest.client.renderer.WateringCanArmPose;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.HumanoidArm;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class HumanoidModelArmPoseMixin {
    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/HumanoidRenderState;)V", at = @At("TAIL"))
    private void hearthandharvest$wateringCanPose(HumanoidRenderState state, CallbackInfo ci) {
        for (HumanoidArm arm : HumanoidArm.values()) {
            if (WateringCanArmPose.isPouring(state, arm)) {
                WateringCanArmPose.applyTransform((HumanoidModel<?>) (Object) this, state, arm);
            }
        }
    }
}
