/*
 * A yes, no or undecided answer; DEFAULT leaves the decision to the game.
 */
package alabaster.hearthandharvest.fabric.common.util;

public enum TriState {
    TRUE,
    DEFAULT,
    FALSE
}
