/*
 * Fires the entity post-tick event after each entity ticks in a server level, riders included,
 * and the player post-tick event after a player does.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.tick.EntityTickEvent;
import alabaster.hearthandharvest.fabric.event.tick.PlayerTickEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks both of the server level's entity tick paths: tickNonPassenger for entities that ride
 * nothing, and tickPassenger for riders.
 */
@Mixin(ServerLevel.class)
public abstract class ServerLevelTickMixin {
    /**
     * With shift AFTER, the call lands right after Entity.tick() returns, so listeners see the
     * state the tick left behind.
     */
    @Inject(method = "tickNonPassenger", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;tick()V", shift = At.Shift.AFTER))
    private void hearthandharvest$entityTicked(Entity entity, CallbackInfo ci) {
        hearthandharvest$postTick(entity);
    }

    /**
     * Riders tick through rideTick rather than tick. Without this hook, passengers would get no
     * post-tick event.
     */
    @Inject(method = "tickPassenger", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;rideTick()V", shift = At.Shift.AFTER))
    private void hearthandharvest$passengerTicked(Entity vehicle, Entity passenger, CallbackInfo ci) {
        hearthandharvest$postTick(passenger);
    }

    @Unique
    private static void hearthandharvest$postTick(Entity entity) {
        HHEvents.entityTickPost(new EntityTickEvent.Post(entity));
        // The entity event always fires first, so a player gets the entity event and then the
        // player event, in that order.
        if (entity instanceof Player player) HHEvents.playerTickPost(new PlayerTickEvent.Post(player));
    }
}
