/*
 * Holds only a reference to its playback controller, set at construction. It has no methods.
 */
package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class PlaybackEventLogger {
    private final PlaybackControllerImpl controller;

    public PlaybackEventLogger(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
