/*
 * Draws a crow on each shoulder of a player that holds one, as the game draws a shoulder parrot.
 * onExtract copies ShoulderCrows' two flags into the player's render state; submit draws the
 * CrowModel geometry with the scarecrow's crow texture, its feet on the shoulder.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.common.entity.crow.CrowModel;
import alabaster.hearthandharvest.fabric.entity.ShoulderCrows;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ShoulderCrowLayer<S extends HumanoidRenderState, M extends HumanoidModel<S>> extends RenderLayer<S, M> {
    public static final RenderStateDataKey<Boolean> LEFT = RenderStateDataKey.create(() -> "hearthandharvest:crow_on_left_shoulder");
    public static final RenderStateDataKey<Boolean> RIGHT = RenderStateDataKey.create(() -> "hearthandharvest:crow_on_right_shoulder");

    private final Model<S> crow;

    public ShoulderCrowLayer(RenderLayerParent<S, M> renderer, EntityRendererProvider.Context context) {
        super(renderer);
        this.crow = new Model<>(context.bakeLayer(CrowModel.LAYER_LOCATION), RenderTypes::entityCutout) {
        };
    }

    public static void onExtract(LivingEntity entity, LivingEntityRenderState state) {
        if (entity instanceof Player player) {
            state.setData(LEFT, ShoulderCrows.onLeft(player));
            state.setData(RIGHT, ShoulderCrows.onRight(player));
        }
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state, float yRot, float xRot) {
        // Model space mirrors x, so the left shoulder lies at +0.4; -1.5 lifts the crow's feet
        // from the player's feet to the shoulders.
        submitCrow(poseStack, collector, lightCoords, state, LEFT, 0.4F);
        submitCrow(poseStack, collector, lightCoords, state, RIGHT, -0.4F);
    }

    private void submitCrow(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state,
                            RenderStateDataKey<Boolean> shoulder, float x) {
        if (!Boolean.TRUE.equals(state.getData(shoulder))) {
            return;
        }
        poseStack.pushPose();
        poseStack.translate(x, -1.5F, 0.0F);
        collector.submitModel(crow, state, poseStack, crow.renderType(ScarecrowRenderer.CROW_TEXTURE), lightCoords,
                OverlayTexture.NO_OVERLAY, 0, null);
        poseStack.popPose();
    }
}
