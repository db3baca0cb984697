/*
 * Damage events of a living entity. Post is fired after the damage has been dealt and only
 * observes it.
 */
package alabaster.hearthandharvest.fabric.event.entity.living;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends Event {
    private final LivingEntity entity;

    protected LivingDamageEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public static class Post extends LivingDamageEvent {
        public Post(LivingEntity entity, DamageSource source, float amount) {
            super(entity);
        }
    }
}
