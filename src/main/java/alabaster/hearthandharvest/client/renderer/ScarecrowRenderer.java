/*
 * Renders a scarecrow block entity and any crows perched on it. extractRenderState runs first each
 * frame, copying the block state, yaw and one seeded entry per crow into a State; submit then
 * draws the posed block model and each crow from that state alone. The crows have no per-crow data
 * stored anywhere: head turns and wing flaps are computed in PerchedCrowModel from each crow's
 * seed and a shared time value, through lookAround, flap and the lookValue hash.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.common.block.ScarecrowBlock;
import alabaster.hearthandharvest.common.block.entity.ScarecrowBlockEntity;
import alabaster.hearthandharvest.common.entity.crow.CrowModel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * Draws the scarecrow block model through the block-state model pipeline, plus
 * the crows perched on it, animated with the shared {@link CrowModel} geometry.
 */
public class ScarecrowRenderer implements BlockEntityRenderer<ScarecrowBlockEntity, ScarecrowRenderer.State> {
    static final Identifier CROW_TEXTURE = Identifier.fromNamespaceAndPath("hearthandharvest",
            "textures/entity/crow.png");

    /** Scale of the crow model relative to the post. */
    private static final float CROW_SCALE = 0.9F;

    private static final float LOOK_INTERVAL = 25.0F;
    private static final float LOOK_TURN_TICKS = 3.0F;
    private static final float LOOK_YAW = 1.0F;
    private static final float LOOK_PITCH = 0.3F;

    private static final float FLAP_INTERVAL = 60.0F;
    private static final float FLAP_TICKS = 10.0F;
    private static final float FLAP_BEATS = 2.0F;
    private static final float FLAP_ANGLE = 1.2F;

    /**
     * One model instance is shared by every crow drawn, so its pose is rebuilt for each crow in
     * setupAnim.
     */
    private final PerchedCrowModel crowModel;

    public ScarecrowRenderer(BlockEntityRendererProvider.Context context) {
        this.crowModel = new PerchedCrowModel(context.bakeLayer(CrowModel.LAYER_LOCATION));
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(ScarecrowBlockEntity scarecrow, State state, float partialTick,
                                   net.minecraft.world.phys.Vec3 cameraPosition,
                                   net.minecraft.client.renderer.feature.ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(scarecrow, state, partialTick, cameraPosition, breakProgress);
        // The state's crow list is cleared before refilling; otherwise crows from an earlier
        // extraction into the same state object would pile up.
        state.crows.clear();

        BlockState block = scarecrow.getBlockState();
        // A null scarecrow marks the state as empty, and submit then draws nothing.
        state.scarecrow = block.getBlock() instanceof ScarecrowBlock ? block : null;
        if (state.scarecrow == null) {
            return;
        }
        // Uses the block entity's interpolated yaw when it has one, otherwise the yaw implied by
        // the block's ROTATION property.
        state.yaw = scarecrow.hasYaw() ? scarecrow.getYaw(partialTick)
                : ScarecrowBlock.facingYaw(block.getValue(ScarecrowBlock.ROTATION));

        // Capping at the number of perches keeps the slot index used in submitCrow inside the
        // PERCHES array.
        int crows = Math.min(scarecrow.getPerchedCrows(), ScarecrowBlockEntity.PERCHES.length);
        // Reducing the game time modulo 24000 keeps the value small enough for a float to hold the
        // partial tick; with no level the crows stay at time 0.
        float time = scarecrow.getLevel() != null
                ? scarecrow.getLevel().getGameTime() % 24000L + partialTick : 0.0F;
        for (int i = 0; i < crows; i++) {
            // Each crow's seed is the block position times 31 plus its slot, so crows on one post,
            // and on different posts, move out of step.
            state.crows.add(new PerchedCrow(scarecrow.getBlockPos().asLong() * 31L + i, time));
        }
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        BlockState block = state.scarecrow;
        if (block == null) {
            return;
        }
        // Rotation is about the block centre: shift to the centre, turn, shift back, so the post
        // spins in place rather than about its corner.
        poseStack.pushPose();
        poseStack.translate(0.5F, 0.0F, 0.5F);
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - state.yaw));
        poseStack.translate(-0.5F, 0.0F, -0.5F);

        BlockStateModel model = Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(block);
        List<BlockStateModelPart> parts = new ArrayList<>();
        // A fixed seed picks the same model parts every frame, so a model with random variants
        // does not flicker.
        model.collectParts(RandomSource.create(42L), parts);
        collector.submitBlockModel(poseStack, Sheets.cutoutBlockItemSheet(), parts, new int[0],
                state.lightCoords, OverlayTexture.NO_OVERLAY, 0);

        // Crows are drawn inside the same pushed pose as the post, so they turn with it.
        for (int i = 0; i < state.crows.size(); i++) {
            submitCrow(poseStack, collector, state.lightCoords, i, state.crows.get(i));
        }
        poseStack.popPose();
    }

    private void submitCrow(PoseStack poseStack, SubmitNodeCollector collector, int light, int slot, PerchedCrow crow) {
        net.minecraft.world.phys.Vec3 perch = ScarecrowBlockEntity.PERCHES[slot];
        poseStack.pushPose();
        // Perch offsets are in sixteenths of a block and are converted to block units here.
        poseStack.translate(perch.x / 16.0, perch.y / 16.0, perch.z / 16.0);
        poseStack.mulPose(Axis.YP.rotationDegrees(ScarecrowBlockEntity.PERCH_YAWS[slot]));
        // Negating x and y turns the y-down entity model geometry upright, and the 0.9 factor
        // shrinks it.
        poseStack.scale(-CROW_SCALE, -CROW_SCALE, CROW_SCALE);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        collector.submitModel(crowModel, crow, poseStack, crowModel.renderType(CROW_TEXTURE), light,
                OverlayTexture.NO_OVERLAY, 0, null);
        poseStack.popPose();
    }

    /**
     * The crow model animated purely from the render state: occasional looks around
     * and the occasional flap.
     */
    static final class PerchedCrowModel extends Model<PerchedCrow> {
        private final ModelPart head;
        private final ModelPart leftWing;
        private final ModelPart rightWing;

        PerchedCrowModel(ModelPart root) {
            super(root, RenderTypes::entityCutout);
            ModelPart crow = root.getChild("crow");
            this.head = crow.getChild("head");
            ModelPart wings = crow.getChild("wings");
            this.leftWing = wings.getChild("leftwing");
            this.rightWing = wings.getChild("rightwing");
        }

        @Override
        public void setupAnim(PerchedCrow crow) {
            // resetPose runs first because the animation adds to rotations; without it, offsets
            // would build up across crows and frames on the shared model.
            resetPose();
            lookAround(this.head, crow.seed(), crow.time());
            flap(this.leftWing, this.rightWing, crow.seed(), crow.time());
        }
    }

    /** Holds each look direction for an interval, then turns to the next over a few ticks. */
    private static void lookAround(ModelPart head, long seed, float time) {
        // The seed's low five bits shift each crow's phase by 0 to 31 ticks. Example: time 60 with
        // offset 5 gives t = 2.6, index 2; the fraction 0.6 times 25 over 3 is 5, clamped to 1, so
        // the head sits fully on direction 2. At t = 2.04 the blend is one third of the way from
        // direction 1.
        float t = (time + (seed & 31)) / LOOK_INTERVAL;
        long index = Mth.floor(t);
        float blend = Mth.clamp((t - index) * LOOK_INTERVAL / LOOK_TURN_TICKS, 0.0F, 1.0F);
        head.yRot += Mth.lerp(blend, lookValue(seed, index - 1, 0), lookValue(seed, index, 0)) * LOOK_YAW;
        head.xRot += Mth.lerp(blend, lookValue(seed, index - 1, 1), lookValue(seed, index, 1)) * LOOK_PITCH;
    }

    private static void flap(ModelPart leftWing,
                             ModelPart rightWing, long seed, float time) {
        // Axis 3 decides whether an interval flaps at all, so roughly half the intervals have
        // none.
        float t = (time + (seed & 63)) / FLAP_INTERVAL;
        long index = Mth.floor(t);
        if (lookValue(seed, index, 3) < 0.0F) {
            return; // this interval has no flap
        }
        // The flap start falls in [0, 50) ticks, so a 10-tick flap always ends inside its 60-tick
        // interval.
        float start = (lookValue(seed, index, 2) * 0.5F + 0.5F) * (FLAP_INTERVAL - FLAP_TICKS);
        float progress = ((t - index) * FLAP_INTERVAL - start) / FLAP_TICKS;
        if (progress < 0.0F || progress > 1.0F) {
            return;
        }
        // Two beats over the flap: at progress 0.25 the sine is 1, giving the full 1.2 radians; at
        // 0.5 the wings are closed again. The wings turn in opposite directions about z.
        float angle = Mth.abs(Mth.sin(progress * FLAP_BEATS * Mth.PI)) * FLAP_ANGLE;
        leftWing.zRot -= angle;
        rightWing.zRot += angle;
    }

    /** A fixed pseudo-random value in [-1, 1) for one (crow, interval, axis) slot. */
    private static float lookValue(long seed, long index, int axis) {
        // index times 8 plus axis keeps the four axes used here (0 to 3) from sharing an input
        // within one interval.
        long hash = it.unimi.dsi.fastutil.HashCommon.mix(seed * -7046029254386353131L + index * 8 + axis);
        // The top 24 bits give 0 to 16777215; dividing by 2^24 gives [0, 1), and the scaling maps
        // that to [-1, 1). Example: 8388608 gives 0.5, then 0.0.
        return (hash >>> 40) / 16_777_216.0F * 2.0F - 1.0F;
    }

    public AABB getRenderBoundingBox(ScarecrowBlockEntity scarecrow) {
        BlockPos pos = scarecrow.getBlockPos();
        // The box reaches half a block past each side and 2.4 blocks up, so the post and crows
        // outside the block cell are not culled.
        return new AABB(pos.getX() - 0.5, pos.getY(), pos.getZ() - 0.5,
                pos.getX() + 1.5, pos.getY() + 2.4, pos.getZ() + 1.5);
    }

    /** Per-frame render state extracted from the block entity. */
    public static class State extends BlockEntityRenderState {
        @Nullable BlockState scarecrow;
        float yaw;
        final List<PerchedCrow> crows = new ArrayList<>();
    }

    /** One perched crow: a seed for its idle motion and the animation clock. */
    public record PerchedCrow(long seed, float time) {
    }
}
