/*
 * Poses a third-person humanoid arm that is pouring from a watering can: isPouring decides whether
 * the arm's hand is using a watering can, and applyTransform blends the arm toward a raised,
 * rocking pose over the first six ticks of use.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.common.item.WateringCanItem;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class WateringCanArmPose {

    /**
     * Checks if the watering can is currently being used to pour water.
     */
    public static boolean isPouring(HumanoidRenderState state, HumanoidArm arm) {
        if (!state.isUsingItem) return false;
        // The arm on the main side maps to MAIN_HAND and the other arm to OFF_HAND, so the check
        // also holds for left-handed players.
        var hand = arm == state.mainArm ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        var itemStack = arm == HumanoidArm.RIGHT ? state.rightHandItemStack : state.leftHandItemStack;
        return state.useItemHand == hand && itemStack.getItem() instanceof WateringCanItem;
    }

    public static void applyTransform(HumanoidModel<?> model, HumanoidRenderState state, HumanoidArm arm) {
        var limb = arm == HumanoidArm.RIGHT ? model.rightArm : model.leftArm;
        float ticks = state.ticksUsingItem;
        float ease = Mth.clamp(ticks / 6.0f, 0.0f, 1.0f);
        // Smoothstep easing, e.g. 3 ticks gives 0.5, which stays 0.5; from 6 ticks on the pose is
        // fully applied.
        ease = ease * ease * (3.0f - 2.0f * ease);
        // A sway of 0.3 radians with a 30-tick period.
        float rocking = Mth.sin(ticks * Mth.TWO_PI / 30.0f) * 0.3f;
        // Blends from the existing animated rotation toward a raised arm that follows half of the
        // head's pitch.
        limb.xRot = Mth.lerp(ease, limb.xRot, -1.4f + model.head.xRot * 0.5f);
        limb.yRot = Mth.lerp(ease, limb.yRot, rocking);
    }
}
