/*
 * Status effect events of a living entity. Applicable asks whether an effect may be applied: a
 * handler may decide, and when none does the entity's own canBeAffected answers. Added observes an
 * effect being added, with the instance it replaces, if any.
 */
package alabaster.hearthandharvest.fabric.event.entity.living;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public abstract class MobEffectEvent extends Event {
    private final LivingEntity entity;
    private final MobEffectInstance effectInstance;

    protected MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) {
        this.entity = entity;
        this.effectInstance = effectInstance;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public MobEffectInstance getEffectInstance() {
        return effectInstance;
    }

    public static class Applicable extends MobEffectEvent {
        private Result result = Result.DEFAULT;

        public Applicable(LivingEntity entity, MobEffectInstance effectInstance, @Nullable Entity source) {
            super(entity, effectInstance);
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public boolean getApplicationResult() {
            return result == Result.DEFAULT ? getEntity().canBeAffected(getEffectInstance()) : result == Result.APPLY;
        }

        public enum Result {
            APPLY, DEFAULT, DO_NOT_APPLY
        }
    }

    public static class Added extends MobEffectEvent {
        public Added(LivingEntity entity, @Nullable MobEffectInstance oldEffectInstance, MobEffectInstance effectInstance, @Nullable Entity source) {
            super(entity, effectInstance);
        }
    }
}
