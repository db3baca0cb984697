/*
 * Runs the carried-chicken glide hooks inside the living-entity renderer: onExtract after the
 * render state is filled, and onSubmitPre and onSubmitPost around the model submission. After the
 * extract it also carries a player's shoulder crows into the render state.
 */
package alabaster.hearthandharvest.fabric.mixin.client;

import alabaster.hearthandharvest.client.renderer.ShoulderCrowLayer;
import alabaster.hearthandharvest.common.event.ChickenGlideClientEvents;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Targets the shared living-entity renderer, which is how both the chicken and player renderers in
 * the tests reach these hooks.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererGlideMixin {
    /**
     * At TAIL, vanilla has already filled the state, so the hooks can overwrite fields. The tests
     * expect a carried chicken's bodyRot to be 90, matching its carrier.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void hearthandharvest$extractGlide(LivingEntity entity, LivingEntityRenderState state, float partialTick,
                                               CallbackInfo ci) {
        // The renderer goes along as well; the tests see the chicken model's legs hidden while it
        // is carried and shown again once it is set down.
        ChickenGlideClientEvents.onExtract((LivingEntityRenderer<?, ?, ?>) (Object) this, entity, state, partialTick);
        // Runs for every living entity with no player check here; ShoulderCrowLayer.onExtract
        // decides itself what applies.
        ShoulderCrowLayer.onExtract(entity, state);
    }

    @Inject(method = "submit", at = @At("HEAD"))
    private void hearthandharvest$liftGlide(LivingEntityRenderState state, PoseStack poseStack,
                                            SubmitNodeCollector collector, CallbackInfo ci) {
        // The pose change is made before the model is submitted, so a carried chicken's submission
        // has y translation 1.501 plus the glide offset.
        ChickenGlideClientEvents.onSubmitPre(state, poseStack);
    }

    /**
     * RETURN injects at every return point of submit, so the lift is undone on any exit.
     */
    @Inject(method = "submit", at = @At("RETURN"))
    private void hearthandharvest$lowerGlide(LivingEntityRenderState state, PoseStack poseStack,
                                             SubmitNodeCollector collector, CallbackInfo ci) {
        // Undoes the lift, so the caller's PoseStack comes back unchanged and later submissions
        // are not shifted.
        ChickenGlideClientEvents.onSubmitPost(state, poseStack);
    }
}
