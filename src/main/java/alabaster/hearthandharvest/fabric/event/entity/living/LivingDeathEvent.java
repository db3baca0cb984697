/*
 * Fired when a living entity dies; a handler may cancel the death.
 */
package alabaster.hearthandharvest.fabric.event.entity.living;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingDeathEvent extends Event {
    private final LivingEntity entity;
    /**
     * The damage source that killed the entity, kept unchanged so handlers can inspect what caused
     * the death.
     */
    private final DamageSource source;

    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        this.entity = entity;
        this.source = source;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public DamageSource getSource() {
        return source;
    }

    /**
     * Returning true marks the event as cancelable; what a cancel does to the dying entity is
     * decided by the code that fires the event.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }
}
