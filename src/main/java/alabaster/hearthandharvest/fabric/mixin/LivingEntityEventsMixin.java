/*
 * Routes living entity death, loot, effect and damage processing through HHEvents. Death and
 * incoming damage can be cancelled by the event result; death loot is collected into a list
 * between the head and return of dropAllDeathLoot and spawned only when the drops event is not
 * cancelled; effect applicability is decided by the event alone. The captured list is exposed
 * through DropCapturingEntity while capture is active.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.common.DropCapturingEntity;
import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDamageEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDeathEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDropsEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingIncomingDamageEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.MobEffectEvent;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires hearthandharvest's living entity events: death, drops, effect applicability and addition,
 * incoming damage and post damage.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityEventsMixin implements DropCapturingEntity
{
    /**
     * Non-null only from the head to the return of dropAllDeathLoot; null means drops are not
     * being captured.
     */
    @Unique
    @Nullable
    private Collection<ItemEntity> hearthandharvest$capturedDrops;

    /**
     * Read to tell the drops event whether a player hurt this entity recently: any value above
     * zero counts.
     */
    @Shadow
    protected int lastHurtByPlayerMemoryTime;

    @Shadow
    public abstract boolean isInvulnerableTo(ServerLevel level, DamageSource source);

    /**
     * Returns null outside dropAllDeathLoot, so callers must check for null before adding.
     */
    @Override
    public Collection<ItemEntity> hearthandharvest$captureDrops()
    {
        return this.hearthandharvest$capturedDrops;
    }

    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void hearthandharvest$livingDeath(final DamageSource source, final CallbackInfo ci)
    {
        // A true result cancels die entirely, so none of vanilla's death handling runs.
        if(HHEvents.livingDeath(new LivingDeathEvent((LivingEntity) (Object) this, source)))
            ci.cancel();
    }

    /**
     * Starts capturing the {@link ItemEntity item entities} dropped by {@code dropAllDeathLoot}.
     * If the {@code LivingDropsEvent} is not canceled the capture is spawned into the level; otherwise the drops are discarded.
     */
    @Inject(method = "dropAllDeathLoot", at = @At("HEAD"))
    private void hearthandharvest$startCapturingDrops(final ServerLevel level, final DamageSource source, final CallbackInfo ci)
    {
        // A fresh list each call, so drops from an earlier death never carry over.
        this.hearthandharvest$capturedDrops = new ArrayList<>();
    }

    @Inject(method = "dropAllDeathLoot", at = @At("RETURN"))
    private void hearthandharvest$livingDrops(final ServerLevel level, final DamageSource source, final CallbackInfo ci)
    {
        final Collection<ItemEntity> drops = this.hearthandharvest$capturedDrops;
        this.hearthandharvest$capturedDrops = null; // Stop capturing before the drops are spawned
        // Without a capture list there is nothing to spawn or report.
        if(drops == null)
            return;

        final LivingEntity self = (LivingEntity) (Object) this;
        // Drops are added to the level only when the event returns false; a handler that empties
        // the list leaves nothing to spawn, and a cancel discards all of them.
        if(!HHEvents.livingDrops(new LivingDropsEvent(self, source, drops, this.lastHurtByPlayerMemoryTime > 0)))
            drops.forEach(drop -> self.level().addFreshEntity(drop));
    }

    /**
     * Replaces `addEffect`'s call to `canBeAffected` with the result of {@code MobEffectEvent.Applicable}.
     */
    @WrapOperation(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;canBeAffected(Lnet/minecraft/world/effect/MobEffectInstance;)Z"))
    private boolean hearthandharvest$effectApplicableOnAdd(final LivingEntity self, final MobEffectInstance effect, final Operation<Boolean> original, @Local(argsOnly = true) @Nullable final Entity source)
    {
        // The original operation is never invoked, so vanilla's canBeAffected result is ignored
        // here and the event's answer is used as is.
        return HHEvents.effectApplicable(new MobEffectEvent.Applicable(self, effect, source));
    }

    /**
     * Replaces `forceAddEffect`'s call to `canBeAffected` with the result of {@code MobEffectEvent.Applicable}.
     */
    @WrapOperation(method = "forceAddEffect", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;canBeAffected(Lnet/minecraft/world/effect/MobEffectInstance;)Z"))
    private boolean hearthandharvest$effectApplicableOnForce(final LivingEntity self, final MobEffectInstance effect, final Operation<Boolean> original, @Local(argsOnly = true) @Nullable final Entity source)
    {
        // Same replacement for forced additions, which pass their source entity too.
        return HHEvents.effectApplicable(new MobEffectEvent.Applicable(self, effect, source));
    }

    /**
     * Fires {@code MobEffectEvent.Added} when {@code addEffect} looks up the currently active instance of the effect,
     * passing that old instance (or null) along with the new one.
     */
    @WrapOperation(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z", at = @At(value = "INVOKE", target = "Ljava/util/Map;get(Ljava/lang/Object;)Ljava/lang/Object;"))
    private Object hearthandharvest$effectAdded(final Map<?, ?> activeEffects, final Object key, final Operation<Object> original, @Local(argsOnly = true) final MobEffectInstance effect, @Local(argsOnly = true) @Nullable final Entity source)
    {
        // The lookup itself is unchanged and its result is returned, so addEffect behaves as
        // before and the event only observes; old is null when the effect was not active.
        final Object old = original.call(activeEffects, key);
        HHEvents.effectAdded(new MobEffectEvent.Added((LivingEntity) (Object) this, (MobEffectInstance) old, effect, source));
        return old;
    }

    /**
     * Fires {@code LivingIncomingDamageEvent} in `hurtServer` before `isSleeping` is checked.
     * A canceled event makes `hurtServer` return false; otherwise the damage amount is replaced by the event's amount.
     */
    @Inject(method = "hurtServer", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isSleeping()Z"), cancellable = true)
    private void hearthandharvest$incomingDamage(final ServerLevel level, final DamageSource source, final float amount, final CallbackInfoReturnable<Boolean> cir, @Local(argsOnly = true) final LocalFloatRef amountRef)
    {
        // Reads the amount through the local reference rather than the parameter, so the event
        // sees the current value of the local.
        final LivingIncomingDamageEvent event = new LivingIncomingDamageEvent((LivingEntity) (Object) this, source, amountRef.get());
        // A true result makes hurtServer return false at this point; otherwise the event's amount
        // is written back into the local for the rest of the method.
        if(HHEvents.incomingDamage(event))
            cir.setReturnValue(false);
        else
            amountRef.set(event.getAmount()); // a handler may have rewritten it
    }

    /**
     * Fires {@code LivingDamageEvent.Post} at the end of `actuallyHurt` unless the entity is invulnerable to the source.
     */
    @Inject(method = "actuallyHurt", at = @At("TAIL"))
    private void hearthandharvest$damagePost(final ServerLevel level, final DamageSource source, final float amount, final CallbackInfo ci)
    {
        // Sources the entity is invulnerable to fire no Post event; the reported amount is the one
        // actuallyHurt received.
        if(!this.isInvulnerableTo(level, source))
            HHEvents.livingDamagePost(new LivingDamageEvent.Post((LivingEntity) (Object) this, source, amount));
    }
}
