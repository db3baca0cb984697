// Stand-in for Minecraft's chicken model: head, body, wings and legs that walk.
package net.minecraft.client.model;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;

public class ChickenModel extends EntityModel<LivingEntityRenderState> {
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public ChickenModel() {
        super(new ModelPart(List.of(), Map.of(
                "head", part(0.0F, 15.0F, -4.0F, new ModelPart.Cube(-2.0F, -6.0F, -2.0F, 2.0F, 0.0F, 1.0F)),
                "body", part(0.0F, 16.0F, 0.0F, new ModelPart.Cube(-3.0F, -4.0F, -3.0F, 3.0F, 2.0F, 5.0F)),
                "right_wing", part(-4.0F, 13.0F, 0.0F, new ModelPart.Cube(0.0F, 0.0F, -3.0F, 1.0F, 4.0F, 3.0F)),
                "left_wing", part(4.0F, 13.0F, 0.0F, new ModelPart.Cube(-1.0F, 0.0F, -3.0F, 0.0F, 4.0F, 3.0F)),
                "right_leg", part(-2.0F, 19.0F, 1.0F, new ModelPart.Cube(-1.0F, 0.0F, -3.0F, 2.0F, 5.0F, 0.0F)),
                "left_leg", part(1.0F, 19.0F, 1.0F, new ModelPart.Cube(-1.0F, 0.0F, -3.0F, 2.0F, 5.0F, 0.0F)))));
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    private static ModelPart part(float x, float y, float z, ModelPart.Cube cube) {
        ModelPart part = new ModelPart(List.of(cube), Map.of());
        part.setInitialPose(x, y, z, 0.0F, 0.0F, 0.0F);
        return part;
    }

    @Override
    public void setupAnim(LivingEntityRenderState state) {
        super.setupAnim(state);
        // Swings the legs with bodyRot as the phase at full 1.4 amplitude and leaves the wings
        // still; Minecraft's chicken uses walk position and speed, and flaps its wings.
        rightLeg.xRot = Mth.cos(state.bodyRot * 0.6662F) * 1.4F;
        leftLeg.xRot = -rightLeg.xRot;
    }
}
