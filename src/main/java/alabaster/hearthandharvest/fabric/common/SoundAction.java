package alabaster.hearthandharvest.fabric.common;

/**
 * A sound action — a name-identified marker for "play this sound" situations, matched by instance
 * identity (see {@link SoundActions}).
 */
public record SoundAction(String name) {
}
