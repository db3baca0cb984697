/*
 * Builds the first-person hand transform for a watering can. While its hand is using the item, the
 * can is placed and then eased into a 45-degree tilt with a side-to-side rock, pivoting around a
 * grip point. Otherwise the usual item swing is applied. Every offset is mirrored for the left
 * arm.
 */
package alabaster.hearthandharvest.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class WateringCanClientExtensions {

    private static final float TILT_TICKS = 6.0f;
    private static final float HELD_YAW = Mth.TWO_PI / 18.0f;
    private static final Vector3f GRIP = new Vector3f(0.208f, 0.181f, 0.167f);

    /**
     * Applies the watering can's first-person hand transform: a tilting pour while the item is in
     * use, otherwise the regular swing. Always returns true.
     */
    public static boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm,
                                                  ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
        // Negates the x offsets and the rotations so the left arm mirrors the right.
        float side = arm == HumanoidArm.RIGHT ? 1 : -1;
        var hand = arm == player.getMainArm() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;

        if (player.isUsingItem() && player.getUsedItemHand() == hand) {
            poseStack.translate(side * 0.56f, -0.52f + equipProcess * -0.6f, -0.72f);

            // Ticks since use began, interpolated within the frame, e.g. use duration 100, 95
            // ticks remaining and partialTick 0.5 give 100 - (95 - 0.5 + 1) = 4.5.
            float ticksUsingItem = itemInHand.getUseDuration(player) - (player.getUseItemRemainingTicks() - partialTick + 1.0f);
            float ease = Mth.clamp(ticksUsingItem / TILT_TICKS, 0.0f, 1.0f);
            // Smoothstep over TILT_TICKS, so the tilt and rock build up over the first six ticks
            // and then hold.
            ease = ease * ease * (3.0f - 2.0f * ease);

            // Rock amplitude scales with ease, so it starts at nothing and reaches full size with
            // a 30-tick period.
            float rocking = Mth.sin(ticksUsingItem * Mth.TWO_PI / 30.0f) * ease;

            poseStack.translate(0.0f, 0.08f * ease, -0.1f * ease);
            // Moves to the grip point so that the following rotations pivot around it; the
            // translate back afterwards restores the origin.
            poseStack.translate(side * GRIP.x(), GRIP.y(), GRIP.z());

            poseStack.mulPose(Axis.YP.rotationDegrees(side * rocking * 15.0f));
            // Tilts up to 45 degrees about a horizontal axis turned HELD_YAW (20 degrees) from the
            // x axis, mirrored by side.
            poseStack.mulPose(Axis.of(new Vector3f(-Mth.cos(HELD_YAW), 0.0f, side * Mth.sin(HELD_YAW))).rotationDegrees(45.0f * ease));

            poseStack.translate(side * -GRIP.x(), -GRIP.y(), -GRIP.z());

            return true;
        }

        // The swing curve peaks mid-swing; the square root makes it rise quickly near the start of
        // swingProcess.
        float swing = Mth.sin(Mth.sqrt(swingProcess) * Mth.PI);
        poseStack.translate(side * -0.4f * swing, 0.2f * Mth.sin(Mth.sqrt(swingProcess) * Mth.TWO_PI), -0.2f * Mth.sin(swingProcess * Mth.PI));

        poseStack.translate(side * 0.56f, -0.52f + equipProcess * -0.6f, -0.72f);

        float angle = Mth.sin(swingProcess * swingProcess * Mth.PI);
        poseStack.mulPose(Axis.YP.rotationDegrees(side * (45.0f + angle * -20.0f)));

        poseStack.mulPose(Axis.ZP.rotationDegrees(side * swing * -20.0f));
        poseStack.mulPose(Axis.XP.rotationDegrees(swing * -80.0f));
        poseStack.mulPose(Axis.YP.rotationDegrees(side * -45.0f));

        return true;
    }
}
