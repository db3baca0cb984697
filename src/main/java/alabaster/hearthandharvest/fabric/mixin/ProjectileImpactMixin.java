/*
 * Fires the projectile impact event when a projectile hits something; a cancel skips the hit.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.entity.ProjectileImpactEvent;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Targets the base Projectile class, so the hook sits in the onHit that Projectile itself
 * declares.
 */
@Mixin(Projectile.class)
public abstract class ProjectileImpactMixin {
    /**
     * Injected at HEAD so listeners see the hit before any vanilla handling. Mixin only allows
     * ci.cancel() when cancellable is true.
     */
    @Inject(method = "onHit", at = @At("HEAD"), cancellable = true)
    private void hearthandharvest$projectileImpact(HitResult result, CallbackInfo ci) {
        // A true result means a listener cancelled, and ci.cancel() then returns from onHit before
        // its body runs. The cast goes through Object because the mixin class is not a Projectile
        // at compile time.
        if (HHEvents.projectileImpact(new ProjectileImpactEvent((Projectile) (Object) this, result))) ci.cancel();
    }
}
