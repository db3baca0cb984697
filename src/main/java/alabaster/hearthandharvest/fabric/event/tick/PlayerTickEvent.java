/*
 * Player tick events. Post is fired after a player has ticked.
 */
package alabaster.hearthandharvest.fabric.event.tick;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.entity.player.Player;

public abstract class PlayerTickEvent extends Event {
    private final Player player;

    protected PlayerTickEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public static class Post extends PlayerTickEvent {
        public Post(Player player) {
            super(player);
        }
    }
}
