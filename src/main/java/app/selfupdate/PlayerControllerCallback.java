/*
 * Holds only the player controller passed in, fixed at construction. It adds no behaviour.
 */
package app.selfupdate;

/**
 * How a {@link HeroPlayerContext}'s player reaches the controller it reports to.
 */
public final class PlayerControllerCallback {
    public final PlayerController controller;

    public PlayerControllerCallback(PlayerController controller) {
        this.controller = controller;
    }
}
