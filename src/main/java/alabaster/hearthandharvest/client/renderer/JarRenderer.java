/*
 * Draws the jars held by a jar block entity. extractRenderState reads which of the four slots the
 * block state marks as filled. For each one holding a JarBlockItem, it fills that slot's
 * preallocated block-model state from the item's display block and looks up its vintage overlay.
 * submit then draws each present slot at its grid offset, with its overlay in the same pose.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.common.block.JarBlock;
import alabaster.hearthandharvest.common.block.entity.JarBlockEntity;
import alabaster.hearthandharvest.common.item.JarBlockItem;
import alabaster.hearthandharvest.fabric.client.model.DisplayModel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Renders up to four jars in a 2x2 grid, each with an optional vintage overlay. */
public class JarRenderer implements BlockEntityRenderer<JarBlockEntity, JarRenderer.State> {

    /** Offsets of the four jar slots in a 2x2 grid. */
    private static final float[][] SLOT_OFFSETS = {
            {-0.25f, 0f, -0.25f}, {0.25f, 0f, -0.25f}, {-0.25f, 0f, 0.25f}, {0.25f, 0f, 0.25f},
    };

    /**
     * Taken from the provider context and used only during extraction to fill the per-slot
     * block-model states.
     */
    private final BlockModelResolver blockModelResolver;

    public JarRenderer(BlockEntityRendererProvider.Context ctx) {
        this.blockModelResolver = ctx.blockModelResolver();
    }

    public static class State extends BlockEntityRenderState {
        /**
         * Allocated once in createRenderState and refilled in place; since a jar state is never
         * cleared, present decides which ones are drawn.
         */
        final BlockModelRenderState[] jars = new BlockModelRenderState[4];
        final boolean[] present = new boolean[4];
        final DisplayModel[] vintage = new DisplayModel[4];
    }

    @Override
    public State createRenderState() {
        State state = new State();
        for (int i = 0; i < 4; i++) state.jars[i] = new BlockModelRenderState();
        return state;
    }

    @Override
    public void extractRenderState(JarBlockEntity be, State state, float partialTick,
                                   Vec3 cameraPosition,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(be, state, partialTick, cameraPosition, breakProgress);
        for (int i = 0; i < 4; i++) {
            // Flag and overlay are reset before any early continue, so a slot that was emptied
            // stops drawing.
            state.present[i] = false;
            state.vintage[i] = null;
            // The slot's block-state property must be true, otherwise the block entity's slot item
            // is not read at all.
            if (!be.getBlockState().getValue(JarBlock.SLOTS[i])) continue;
            Item item = be.getSlot(i);
            // Only JarBlockItem entries are drawn, because the model comes from their display
            // block's default state.
            if (!(item instanceof JarBlockItem jarItem)) continue;

            blockModelResolver.update(state.jars[i],
                    jarItem.getDisplayBlock().defaultBlockState(),
                    BlockDisplayContext.create());

            state.vintage[i] = DisplayModels.vintageOverlay(be.getSlotStack(i));

            state.present[i] = true;
        }
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        for (int i = 0; i < 4; i++) {
            if (!state.present[i]) continue;
            float[] offset = SLOT_OFFSETS[i];
            poseStack.pushPose();
            // Offsets are relative to the renderer's origin: slot 0 sits at x -0.25, z -0.25 and
            // slot 3 at x 0.25, z 0.25; push and pop keep them from accumulating.
            poseStack.translate(offset[0], offset[1], offset[2]);
            state.jars[i].submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);

            DisplayModel vintage = state.vintage[i];
            if (vintage != null) {
                // The overlay is drawn under the same translation as its jar, so the two line up.
                vintage.submitRaw(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY);
            }
            poseStack.popPose();
        }
    }
}
