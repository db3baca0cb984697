/*
 * Declares the shared SoundAction instances for filling and emptying a bucket.
 */
package alabaster.hearthandharvest.fabric.common;

/**
 * The {@link SoundAction}s this mod plays.
 */
public final class SoundActions {
    private SoundActions() {
    }

    public static final SoundAction BUCKET_FILL = new SoundAction("bucket_fill");
    public static final SoundAction BUCKET_EMPTY = new SoundAction("bucket_empty");
}
