/*
 * Keeps a reference to the controller it was made for, fixed at construction.
 */
package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class PlayerErrorListener {
    private final PlaybackControllerImpl controller;

    public PlayerErrorListener(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
