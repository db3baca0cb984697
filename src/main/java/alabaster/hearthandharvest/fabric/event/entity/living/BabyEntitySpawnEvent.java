/*
 * Fired when two animals breed, before their baby is spawned; a handler may cancel the spawn.
 * The player who caused the breeding is null when none did.
 */
package alabaster.hearthandharvest.fabric.event.entity.living;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class BabyEntitySpawnEvent extends Event {
    private final Mob parentA;
    private final Mob parentB;
    @Nullable
    private final Player causedByPlayer;

    public BabyEntitySpawnEvent(Mob parentA, Mob parentB, @Nullable Player causedByPlayer) {
        this.parentA = parentA;
        this.parentB = parentB;
        this.causedByPlayer = causedByPlayer;
    }

    public Mob getParentA() {
        return parentA;
    }

    public Mob getParentB() {
        return parentB;
    }

    @Nullable
    public Player getCausedByPlayer() {
        return causedByPlayer;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
