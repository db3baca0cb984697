/*
 * Passes an enderman's own teleport through EventHooks.onEnderTeleport: a cancelled event keeps
 * it in place, and the event's target is where it goes.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.event.EventHooks;
import alabaster.hearthandharvest.fabric.event.entity.EntityTeleportEvent;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.world.entity.monster.EnderMan;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EnderMan.class)
public abstract class EnderManTeleportMixin {
    /**
     * Only the randomTeleport call inside teleport(double, double, double) passes through here.
     * The broadcast flag is passed on unchanged.
     */
    @WrapOperation(method = "teleport(DDD)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/monster/EnderMan;randomTeleport(DDDZ)Z"))
    private boolean hearthandharvest$enderTeleport(EnderMan enderman, double x, double y, double z, boolean broadcast, Operation<Boolean> original) {
        // The event starts with the target the game picked; handlers may move it.
        EntityTeleportEvent.EnderEntity event = EventHooks.onEnderTeleport(enderman, x, y, z);
        // A cancelled event returns false before randomTeleport is called, so the enderman stays
        // put and teleport reports failure. Otherwise it moves to the event's target, possibly
        // changed from the one the game picked.
        return !event.isCanceled() && original.call(enderman, event.getTargetX(), event.getTargetY(), event.getTargetZ(), broadcast);
    }
}
