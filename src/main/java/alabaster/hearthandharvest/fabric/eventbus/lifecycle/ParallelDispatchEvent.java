/*
 * Base for setup events whose enqueueWork runs the task synchronously rather than deferring it. An
 * exception thrown by the task reaches the caller directly instead of being stored in the returned
 * future.
 */
package alabaster.hearthandharvest.fabric.eventbus.lifecycle;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import java.util.concurrent.CompletableFuture;

public abstract class ParallelDispatchEvent extends Event {

    /**
     * Runs the work task immediately on the calling thread.
     *
     * @param work The work task runnable
     * @return An already completed {@link CompletableFuture}.
     */
    public CompletableFuture<Void> enqueueWork(Runnable work)
    {
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
