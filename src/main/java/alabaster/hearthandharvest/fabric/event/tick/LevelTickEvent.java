/*
 * Level tick events. Post is fired after a level has ticked.
 */
package alabaster.hearthandharvest.fabric.event.tick;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.level.Level;

public abstract class LevelTickEvent extends Event {
    private final Level level;

    protected LevelTickEvent(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    public static class Post extends LevelTickEvent {
        public Post(Level level) {
            super(level);
        }
    }
}
