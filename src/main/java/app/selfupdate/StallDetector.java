/*
 * Holds the playback controller it was created for; the reference is fixed at construction.
 */
package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class StallDetector {
    private final PlaybackControllerImpl controller;

    public StallDetector(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
