package alabaster.hearthandharvest.fabric.network;

import net.minecraft.world.entity.player.Player;

/**
 * Context handed to payload handlers: the player and a way to run work on the game thread.
 */
public interface IPayloadContext {

    /** The player associated with the payload. */
    Player player();

    /** Runs the task on the game thread, inline when already on it. */
    void enqueueWork(Runnable task);
}
