/*
 * Once each model's setupAnim(Object) has finished, passes the model and its render state to
 * ChickenGlideClientEvents.onSetupAnim, which runs after the model's own posing is already
 * applied.
 */
package alabaster.hearthandharvest.fabric.mixin.client;

import alabaster.hearthandharvest.common.event.ChickenGlideClientEvents;

import net.minecraft.client.model.Model;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Model.class)
public abstract class ModelSetupAnimMixin {
    @Inject(method = "setupAnim(Ljava/lang/Object;)V", at = @At("TAIL"))
    private void hearthandharvest$glideLegs(Object renderState, CallbackInfo ci) {
        ChickenGlideClientEvents.onSetupAnim((Model) (Object) this, renderState);
    }
}
