// Stand-in for Minecraft's submit node collector: records each submission (what, pose, render type, light, overlay, tints).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.ItemDisplayContext;
import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    /**
     * Outline colour and crumbling overlay are ignored in this stub, while Minecraft uses them
     * when drawing.
     */
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light,
                                int overlay, int outlineColor, ModelFeatureRenderer.@Nullable CrumblingOverlay crumbling) {
        model.setupAnim(state);
        record(model, state, poseStack, renderType, light, overlay, new int[0]);
    }

    public void submitBlockModel(PoseStack poseStack, RenderType renderType, List<BlockStateModelPart> parts,
                                 int[] tints, int light, int overlay, int outlineColor) {
        record(List.copyOf(parts), null, poseStack, renderType, light, overlay, tints);
    }

    public void submitItem(PoseStack poseStack, ItemDisplayContext context, int light, int overlay, int outlineColor,
                           int[] tints, List<BakedQuad> quads, ItemStackRenderState.FoilType foil) {
        record(List.copyOf(quads), context, poseStack, null, light, overlay, tints);
    }

    private void record(Object what, @Nullable Object state, PoseStack poseStack, @Nullable RenderType renderType,
                        int light, int overlay, int[] tints) {
        // Submissions are only recorded, with pose and tints copied, and never drawn as
        // Minecraft's queued submissions are.
        submissions.add(new Submission(what, state, new Matrix4f(poseStack.last().pose()), renderType, light, overlay,
                tints.clone()));
    }

    public record Submission(Object what, @Nullable Object state, Matrix4f pose, @Nullable RenderType renderType,
                             int light, int overlay, int[] tints) {
    }
}
