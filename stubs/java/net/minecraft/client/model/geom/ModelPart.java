// Stand-in for Minecraft's model part: a posed node of cubes and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    /**
     * visible and skipDraw are only stored, since this stub has no render method to read them,
     * while Minecraft's render skips hidden parts.
     */
    public boolean visible = true;
    public boolean skipDraw;
    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;
    private final float[] initialPose = new float[6];

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void setInitialPose(float x, float y, float z, float xRot, float yRot, float zRot) {
        float[] pose = {x, y, z, xRot, yRot, zRot};
        System.arraycopy(pose, 0, initialPose, 0, 6);
        resetPose();
    }

    public void resetPose() {
        x = initialPose[0];
        y = initialPose[1];
        z = initialPose[2];
        xRot = initialPose[3];
        yRot = initialPose[4];
        zRot = initialPose[5];
    }

    public void resetAllPoses() {
        resetPose();
        children.values().forEach(ModelPart::resetAllPoses);
    }

    public void translateAndRotate(PoseStack poseStack) {
        // Minecraft also applies per-part scale after the rotation; this stub has no scale fields.
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) {
            poseStack.last().pose().rotateZYX(zRot, yRot, xRot);
            poseStack.last().normal().rotateZYX(zRot, yRot, xRot);
        }
    }

    public static final class Cube {
        public final float minX;
        public final float minY;
        public final float minZ;
        public final float maxX;
        public final float maxY;
        public final float maxZ;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxY = maxY;
            this.maxZ = maxZ;
        }
    }
}
