/*
 * Draws the items stored in a crate on its top surface. extract converts a block state and a slot
 * lookup into a State holding facing, slab type and one prepared ItemStackRenderState per slot;
 * both the block-entity path and CrateItemRenderer feed it. submitContents then rotates to the
 * facing and places up to two 3x3 layers through renderHalf, all inside one pushed pose.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.common.block.CrateBlock;
import alabaster.hearthandharvest.common.block.entity.CrateBlockEntity;
import alabaster.hearthandharvest.fabric.client.model.DisplayModel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.IntFunction;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class CrateRenderer implements BlockEntityRenderer<CrateBlockEntity, CrateRenderer.State> {

    /**
     * One pixel in block units; the slot geometry below is measured in pixels.
     */
    private static final double PX = 1.0 / 16.0;

    private static final double SPACING = 1 * PX;

    private static final double SLOT_SIZE = 4 * PX;

    public CrateRenderer(BlockEntityRendererProvider.Context context) {
    }

    public static class State extends BlockEntityRenderState {
        SlabType type = SlabType.BOTTOM;
        Direction facing = Direction.NORTH;

        /**
         * Slots 0 to 8 form the lower 3x3 layer and 9 to 17 the upper one, which is drawn only
         * when the slab is DOUBLE.
         */
        final ItemStackRenderState[] items = new ItemStackRenderState[18];
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(CrateBlockEntity crate, State state, float partialTick,
                                   Vec3 cameraPosition,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(crate, state, partialTick, cameraPosition, breakProgress);
        extract(crate.getBlockState(), crate::getItem, state);
    }

    public static void extract(BlockState blockState, IntFunction<ItemStack> slots, State state) {
        state.type = blockState.getValue(CrateBlock.TYPE);
        state.facing = blockState.getValue(CrateBlock.FACING);

        for (int slot = 0; slot < state.items.length; ++slot) {
            // Each slot is reset to null first, so nothing from an earlier extraction into this
            // State is drawn again.
            state.items[slot] = null;
            ItemStack stack = slots.apply(slot);
            if (stack.isEmpty()) continue;
            DisplayModel model = DisplayModels.get(stack);
            // Stacks without a display model are left null and simply not drawn.
            if (model == null) continue;
            ItemStackRenderState item = new ItemStackRenderState();
            model.update(item, stack, ItemDisplayContext.FIXED);

            // The vintage overlay, when present, is added as an extra layer of the same render
            // state, so it is submitted together with the item.
            DisplayModel vintage = DisplayModels.vintageOverlay(stack);
            if (vintage != null) {
                vintage.appendLayer(item, stack, ItemDisplayContext.FIXED);
            }

            state.items[slot] = item;
        }
    }

    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        submitContents(state, pose, collector, state.lightCoords);
    }

    public static void submitContents(
            State state, PoseStack pose, SubmitNodeCollector collector, int light
    ) {
        // Rotates around the block's vertical centre line; NORTH and any other value keep 0
        // degrees.
        float yRot = switch (state.facing) {
            case SOUTH -> 180f;
            case EAST -> -90f;
            case WEST -> 90f;
            default -> 0f;
        };

        pose.pushPose();
        pose.translate(0.5, 0, 0.5);
        pose.mulPose(Axis.YP.rotationDegrees(yRot));
        pose.translate(-0.5, 0, -0.5);

        // BOTTOM draws slots 0 to 8 at half height, DOUBLE adds slots 9 to 17 at full height, and
        // TOP draws slots 0 to 8 at full height.
        if (state.type == SlabType.BOTTOM || state.type == SlabType.DOUBLE) {
            renderHalf(state, 0, 0.5, pose, collector, light);
        }
        if (state.type == SlabType.DOUBLE) {
            renderHalf(state, 9, 1.0, pose, collector, light);
        }
        if (state.type == SlabType.TOP) {
            renderHalf(state, 0, 1.0, pose, collector, light);
        }

        pose.popPose();
    }

    private static void renderHalf(State state, int slotOffset, double surfaceY,
                                   PoseStack pose, SubmitNodeCollector collector, int light) {
        for (int i = 0; i < 9; ++i) {
            ItemStackRenderState item = state.items[slotOffset + i];
            if (item == null) continue;

            // Index i maps onto a 3x3 grid, with columns along x and rows along z.
            int col = i % 3;
            int row = i / 3;
            // Centres of 4-pixel slots with 1-pixel gaps, starting 1 pixel in: column 0 gives 1 +
            // 2 = 3 px (0.1875) and column 2 gives 1 + 10 + 2 = 13 px (0.8125), so the grid spans
            // pixels 1 to 15.
            double x = 1 * PX + (SLOT_SIZE + SPACING) * col + SLOT_SIZE / 2.0;
            double z = 1 * PX + (SLOT_SIZE + SPACING) * row + SLOT_SIZE / 2.0;
            // Items sit one pixel above the layer surface.
            double y = surfaceY + PX;

            pose.pushPose();
            pose.translate(x, y, z);
            item.submit(pose, collector, light, OverlayTexture.NO_OVERLAY, 0);
            pose.popPose();
        }
    }

}
