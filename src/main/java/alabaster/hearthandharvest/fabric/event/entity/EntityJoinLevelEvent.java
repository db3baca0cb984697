/*
 * Fired when an entity is added to a level.
 */
package alabaster.hearthandharvest.fabric.event.entity;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The entity and the level are fixed at construction; this class neither offers a setter nor
 * overrides isCancelable, so a handler can only read the join.
 */
public class EntityJoinLevelEvent extends Event {
    private final Entity entity;
    private final Level level;

    public EntityJoinLevelEvent(Entity entity, Level level) {
        this.entity = entity;
        this.level = level;
    }

    public Entity getEntity() {
        return entity;
    }

    public Level getLevel() {
        return level;
    }
}
