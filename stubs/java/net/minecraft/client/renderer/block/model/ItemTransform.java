// Stand-in for Minecraft's item transform: the rotation (degrees), translation and scale a display context applies.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public record ItemTransform(Vector3fc rotation, Vector3fc translation, Vector3fc scale) {
    public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));

    /**
     * No left-hand mirroring, unlike Minecraft, which flips the x translation and the y and z
     * rotations there.
     */
    public void apply(PoseStack poseStack) {
        poseStack.translate(translation.x(), translation.y(), translation.z());
        poseStack.mulPose(new Quaternionf().rotationXYZ((float) Math.toRadians(rotation.x()),
                (float) Math.toRadians(rotation.y()), (float) Math.toRadians(rotation.z())));
        poseStack.scale(scale.x(), scale.y(), scale.z());
    }
}
