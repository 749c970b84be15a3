/*
 * Keeps a reference to the controller it belongs to and declares no methods of its own.
 */
package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class PreSeekListener {
    private final PlaybackControllerImpl controller;

    public PreSeekListener(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
