/*
 * Entity tick events. Post is fired after an entity has ticked.
 */
package alabaster.hearthandharvest.fabric.event.tick;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.entity.Entity;

public abstract class EntityTickEvent extends Event {
    private final Entity entity;

    protected EntityTickEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Post extends EntityTickEvent {
        public Post(Entity entity) {
            super(entity);
        }
    }
}
