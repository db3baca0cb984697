package alabaster.hearthandharvest.strictmixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Injects into a method its target does not have. */
@Mixin(targets = "alabaster.hearthandharvest.MixinStrictnessTarget")
public abstract class MissingTargetMixin {
    @Inject(method = "absent", at = @At("HEAD"))
    private void hearthandharvest$never(CallbackInfo ci) {
    }
}
