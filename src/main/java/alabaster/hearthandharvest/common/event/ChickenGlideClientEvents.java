/*
 * Changes how a chicken riding a player is drawn. onExtract turns it with the player's body, marks
 * its legs hidden and stores a vertical offset measured from the posed model's highest visible
 * cube corner. onSetupAnim applies the leg flag to the model parts. onSubmitPre and onSubmitPost
 * shift the pose stack by the offset and back, so they run as a pair.
 */
package alabaster.hearthandharvest.common.event;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Client-only glide visuals for a chicken carried by a player. Called from the Fabric
 * chicken renderer hooks.
 */
public class ChickenGlideClientEvents {

	// Model origin height, in blocks, that the measured top is compared against
	private static final float MODEL_ORIGIN = 1.501F;
	// Glide offset used when nothing could be measured
	private static final float VANILLA_HEIGHT_OFFSET = -0.2F;
	/**
	 * Base that heightOffset adds to VANILLA_HEIGHT_OFFSET before it subtracts the measured drop.
	 */
	private static final float VANILLA_BOTTOM = 0.31350005F;

	// Per-extract glide data survives to submit time
	public static final RenderStateDataKey<Boolean> HIDE_LEGS = RenderStateDataKey.create(() -> "hearthandharvest:glide_hide_legs");
	// A chicken being held
	public static final RenderStateDataKey<Boolean> HOLDING_CHICKEN = RenderStateDataKey.create(() -> "hearthandharvest:holding_chicken");
	/**
	 * Vertical shift in blocks for the submit hooks; null means no shift at all.
	 */
	public static final RenderStateDataKey<Float> OFFSET = RenderStateDataKey.create(() -> "hearthandharvest:glide_offset");

	/**
	 * Snap the carried chicken to the player's body facing and compute its vertical offset by
	 * measuring the posed model directly.
	 */
	public static void onExtract(LivingEntityRenderer<?, ?, ?> renderer, LivingEntity entity, LivingEntityRenderState state, float partialTick) {
		if (!(entity instanceof Chicken chicken)) return;
		FabricRenderState data = (FabricRenderState) state;
		if (chicken.getVehicle() instanceof Player player) {
			// Interpolates between the player's previous and current body yaw by partialTick;
			// zeroing yRot and xRot keeps the head in line with the body.
			state.bodyRot = Mth.rotLerp(partialTick, player.yBodyRotO, player.yBodyRot);
			state.yRot = 0.0F;
			state.xRot = 0.0F;
			// Set before setupAnim below, so leg hiding can already apply while the model is
			// posed, and measure skips any leg left invisible.
			data.setData(HIDE_LEGS, true);

			@SuppressWarnings("unchecked")
			var model = (EntityModel<LivingEntityRenderState>) renderer.getModel();
			// Poses the parts for this state first, so the measurement follows the current
			// animation.
			model.setupAnim(state);
			data.setData(OFFSET, heightOffset(model.root(), state.scale));
		} else {
			// Writing false rather than leaving it unset lets onSetupAnim show legs again that an
			// earlier carried chicken hid on the same model.
			data.setData(HIDE_LEGS, false);
			data.setData(OFFSET, null);
		}
	}

	/** Hide the legs for the seated-chicken glide. */
	public static void onSetupAnim(Model<?> model, Object state) {
		if (!(state instanceof FabricRenderState data)) return;
		Boolean hide = data.getData(HIDE_LEGS);
		if (hide == null) return;
		for (ModelPart leg : legs(model.root())) leg.visible = !hide;
	}

	/** Apply the rider-pose lift around the main body render. */
	public static void onSubmitPre(LivingEntityRenderState state, PoseStack poseStack) {
		Float offset = ((FabricRenderState) state).getData(OFFSET);
		// onSubmitPost subtracts the same value, so later draws on this stack are not lifted.
		if (offset != null) poseStack.translate(0.0F, offset, 0.0F);
	}

	public static void onSubmitPost(LivingEntityRenderState state, PoseStack poseStack) {
		Float offset = ((FabricRenderState) state).getData(OFFSET);
		if (offset != null) poseStack.translate(0.0F, -offset, 0.0F);
	}

	/**
	 * How far to move a chicken at {@code renderScale} so its measured bottom lines up with
	 * the glide rest height, clamped to one block either way.
	 */
	private static float heightOffset(ModelPart root, float renderScale) {
		float[] maxY = {Float.NEGATIVE_INFINITY};
		measure(root, new PoseStack(), maxY);
		// Still negative infinity when no visible part drew a cube.
		if (maxY[0] == Float.NEGATIVE_INFINITY) return VANILLA_HEIGHT_OFFSET;
		// Example: a top corner at 1.0 with scale 1 gives a drop of 0.501, and 0.31350005 - 0.2 -
		// 0.501 = -0.38749995, inside the clamp.
		float mountDrop = (MODEL_ORIGIN - maxY[0]) * renderScale;
		return Mth.clamp(VANILLA_BOTTOM + VANILLA_HEIGHT_OFFSET - mountDrop, -1.0F, 1.0F);
	}

	/** Track the highest cube corner of a visible part tree, in blocks. */
	private static void measure(ModelPart part, PoseStack poseStack, float[] maxY) {
		// Skipping an invisible part also skips its children, so parts hidden by onSetupAnim never
		// count.
		if (!part.visible) return;
		// Push and pop keep each part's transform from leaking into its siblings.
		poseStack.pushPose();
		part.translateAndRotate(poseStack);

		if (!part.skipDraw) {
			Matrix4f pose = poseStack.last().pose();
			for (ModelPart.Cube cube : part.cubes) {
				// Bits 0, 1 and 2 of i choose min or max on x, y and z, which covers all eight
				// corners of the cube.
				for (int i = 0; i < 8; i++) {
					Vector3f corner = new Vector3f(
							(i & 1) == 0 ? cube.minX : cube.maxX,
							(i & 2) == 0 ? cube.minY : cube.maxY,
							(i & 4) == 0 ? cube.minZ : cube.maxZ).div(16.0F);
					maxY[0] = Math.max(maxY[0], pose.transformPosition(corner).y);
				}
			}
		}

		for (ModelPart child : part.children.values()) measure(child, poseStack, maxY);
		poseStack.popPose();
	}

	private static List<ModelPart> legs(ModelPart root) {
		List<ModelPart> legs = new ArrayList<>();
		findLegs(root, legs);
		return legs;
	}

	private static void findLegs(ModelPart part, List<ModelPart> legs) {
		for (Map.Entry<String, ModelPart> entry : part.children.entrySet()) {
			// Matches by child name at any depth and does not descend into a matched leg.
			if (entry.getKey().equals("right_leg") || entry.getKey().equals("left_leg")) legs.add(entry.getValue());
			else findLegs(entry.getValue(), legs);
		}
	}
}
